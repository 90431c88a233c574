/*
 * Fetches the full article for a given News object by sending a GET to its link through the Volley
 * queue. It fills that same News object in place from the JSON reply. Progress is reported through
 * the listener inherited from NewsProvider, which may be null.
 */
package com.solvofen.mobile.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.solvofen.mobile.AppController;

import org.json.JSONObject;

public class JsonNewsProvider extends NewsProvider implements Response.Listener<String>, Response.ErrorListener{
    private News news;

    public JsonNewsProvider(News news) {
        this.news = news;
    }

    @Override
    public void start() {
        if (listener != null) listener.onStartLoading();
        // news.getLink() must already hold the detail URL; SearchAdapter builds it from the item
        // id.
        StringRequest request = new StringRequest(news.getLink(), this, this);
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onResponse(String s) {
        try {
            // Fields are set one by one, so a missing key or a wrong type stops partway and leaves
            // the earlier fields already overwritten; that failure is reported as a VolleyError
            // with a fixed message.
            JSONObject container = new JSONObject(s);
            news.setSubTitle(container.getString("SubTitle"));
            news.setAvatarDescription(container.getString("AvatarDescription"));
            news.setContent(container.getString("Body"));
            news.setTitle(container.getString("Title"));
            news.setImageUrl(container.getString("Avatar"));
            news.setHasVideos(container.getBoolean("HasVideos"));
            news.setHasAudio(container.getBoolean("HasAudios"));
            news.setHasPhotos(container.getBoolean("HasPhotos"));
            news.setViewCount(container.getInt("Views"));
            news.setPubDate(container.getString("DistributionDate"));
            news.setAuthor(container.getString("Author"));
            news.setContentId(container.getInt("ContentID"));
            news.setZoneId(container.getInt("ZoneID"));


            if (listener != null) {
                listener.onFinishLoading(news);
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onErrorLoading(new VolleyError("Không thể kết nối"));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network and HTTP failures from Volley are passed on unchanged.
        if (listener != null) {
            listener.onErrorLoading(volleyError);
        }
    }
}
