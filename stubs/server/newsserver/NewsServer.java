// Stand-in for the app's news server (data.newsportal.example, data.news-feed.example): a small
// JDK HTTP server that computes every answer from the articles in stubs/server/news.json. The app
// reaches it through the JVM's proxy properties, so its own URLs stay as they are; the server
// routes by the path of the absolute URI it is sent. The path of an article's Avatar, on any host and
// with any query, gets the plain picture stubs/server/picture.png. Anything it does not know gets 404.
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsServer implements HttpHandler {

    private static final Pattern ZONE = Pattern.compile("/chuyenmuc/(\\d+)(?:/trang(\\d+))?\\.bld");
    private static final Pattern LATEST = Pattern.compile("/tinmoi(?:/trang(\\d+))?\\.bld");
    private static final Pattern ARTICLE = Pattern.compile("/tinbai/(\\d+)\\.bld");
    private static final Pattern COMMENTS = Pattern.compile("/tinbai/(\\d+)/ykien/trang(\\d+)\\.bld");
    private static final String[] ITEM_KEYS = {"DistributionID", "Title", "Description", "Avatar", "OriginUrl", "Views", "ZoneID"};
    private static final int DEFAULT_TOP = 10;

    private static HttpServer server;
    private final List<JSONObject> articles = new ArrayList<JSONObject>();
    /** The paths of the articles' pictures (their Avatar), answered with picture.png. */
    private final Set<String> picturePaths = new HashSet<String>();
    private final byte[] picture;

    /**
     * Starts the server once on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it.
     * Returns that port.
     */
    public static synchronized int start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new NewsServer("stubs/server/news.json"));
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    NewsServer(String dataFile) throws Exception {
        JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getJSONArray("articles");
        for (int i = 0; i < all.length(); i++) {
            articles.add(all.getJSONObject(i));
            picturePaths.add(new URI(all.getJSONObject(i).getString("Avatar")).getPath());
        }
        picture = Files.readAllBytes(Paths.get(dataFile).resolveSibling("picture.png"));
        // newest first: the dates are written so that their text sorts like the dates
        Collections.sort(articles, (a, b) -> b.optString("DistributionDate").compareTo(a.optString("DistributionDate")));
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            URI uri = exchange.getRequestURI();
            boolean isPicture = picturePaths.contains(uri.getPath());
            Object body = isPicture ? null : answer(uri.getPath(), query(uri.getRawQuery()));
            byte[] bytes = isPicture ? picture
                    : (body == null ? "Not found" : body.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", isPicture ? "image/png" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(isPicture || body != null ? 200 : 404, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private Object answer(String path, Map<String, String> query) throws Exception {
        int top = query.containsKey("top") ? Integer.parseInt(query.get("top")) : DEFAULT_TOP;
        Matcher m;
        if ((m = ZONE.matcher(path)).matches()) {
            List<JSONObject> zone = new ArrayList<JSONObject>();
            for (JSONObject a : articles) {
                if (a.getInt("ZoneID") == Integer.parseInt(m.group(1))) zone.add(a);
            }
            return countAndItems(zone, page(m.group(2)), top);
        }
        if ((m = LATEST.matcher(path)).matches()) {
            return items(articles, page(m.group(1)), top);
        }
        if (path.equals("/tinnoibat.bld")) {
            List<JSONObject> hot = new ArrayList<JSONObject>();
            for (JSONObject a : articles) {
                if (a.optBoolean("Hot")) hot.add(a);
            }
            return items(hot, 1, hot.size());
        }
        if ((m = ARTICLE.matcher(path)).matches()) {
            for (JSONObject a : articles) {
                if (a.getInt("DistributionID") == Integer.parseInt(m.group(1))) return article(a);
            }
            return null;
        }
        if ((m = COMMENTS.matcher(path)).matches()) {
            for (JSONObject a : articles) {
                if (a.getInt("ContentID") == Integer.parseInt(m.group(1))) {
                    JSONArray comments = a.optJSONArray("Comments");
                    List<JSONObject> list = new ArrayList<JSONObject>();
                    for (int i = 0; comments != null && i < comments.length(); i++) list.add(comments.getJSONObject(i));
                    return pageOf(list, page(m.group(2)), top);
                }
            }
            return null;
        }
        if (path.equals("/timkiem.bld") && query.containsKey("keyword")) {
            String keyword = query.get("keyword").toLowerCase(Locale.ROOT);
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject a : articles) {
                if (a.getString("Title").toLowerCase(Locale.ROOT).contains(keyword)
                        || a.getString("Description").toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(a);
                }
            }
            return countAndItems(found, page(query.get("page")), top);
        }
        return null;
    }

    private static JSONObject countAndItems(List<JSONObject> list, int page, int top) throws Exception {
        JSONObject result = new JSONObject();
        result.put("Count", list.size());
        result.put("Items", items(list, page, top));
        return result;
    }

    /** The feed items of one page: only the keys that a feed carries. */
    private static JSONArray items(List<JSONObject> list, int page, int top) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray all = pageOf(list, page, top);
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = new JSONObject();
            for (String key : ITEM_KEYS) item.put(key, all.getJSONObject(i).get(key));
            result.put(item);
        }
        return result;
    }

    private static JSONArray pageOf(List<JSONObject> list, int page, int top) {
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * top; i >= 0 && i < Math.min(list.size(), page * top); i++) result.put(list.get(i));
        return result;
    }

    /** The whole article, without the server's own keys. */
    private static JSONObject article(JSONObject a) throws Exception {
        JSONObject result = new JSONObject(a.toString());
        result.remove("Hot");
        result.remove("Comments");
        return result;
    }

    private static int page(String value) {
        return value == null ? 1 : Integer.parseInt(value);
    }

    private static Map<String, String> query(String rawQuery) throws Exception {
        Map<String, String> result = new HashMap<String, String>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return result;
    }
}
