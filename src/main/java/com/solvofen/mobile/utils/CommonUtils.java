/*
 * Static helpers used across the app. They choose the database file path from the app's install
 * location and check that the file exists. They pull an image URL out of HTML, strip or escape
 * HTML text, and build the full HTML page that a web view shows for a News item. They also convert
 * dp to pixels and read the startup screen preference, limiting it to the values 2 and 3.
 */
package com.solvofen.mobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.solvofen.mobile.data.DBHelper;
import com.solvofen.mobile.data.News;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class CommonUtils {

	@SuppressLint("SdCardPath")
	public static String getDbPath(Context context) {

		String dbPath = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.solvofen.mobile", 0);
			// Bit test on the application flags that is true when the app is installed on external
			// storage.
			boolean installOnSdCard = ((pi.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE);
			if (installOnSdCard) {
				File appDir = context.getExternalFilesDir(null);
				dbPath = appDir.getPath() + File.separator + DBHelper.NAME;
			} else {
				// getDir creates the private directory if needed, and a File concatenated to a
				// String yields its path.
				File appDir = context.getDir("mobile", Context.MODE_PRIVATE);
				dbPath = appDir + File.separator + DBHelper.NAME;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("FileUtils", e.getMessage());
			// On any exception, including a missing package, the path falls back to
			// DEFAULT_DB_PATH followed by the database name.
			dbPath = DBHelper.DEFAULT_DB_PATH + DBHelper.NAME;
		}
		return dbPath;
	}

	public static boolean isDbExists(Context context) {
		String dbPath = getDbPath(context);
		File f = new File(dbPath);

		if (f.isFile() && f.exists()) {
			return true;
		}
		return false;
	}

	public static String parseImage(String body) {
		String imageUrl = null;
		Pattern p = Pattern.compile("<img.+src=\"(.+=)\\d+\"", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(body);
		if (m.find()) {
			imageUrl = m.group(1).replace("http://", "http://static.");
		}
		return imageUrl;
	}

	public static String cleanHtml(String html) {
		String result = StringEscapeUtils.unescapeHtml4(html);
		// Tags are stripped after unescaping, so encoded markup like "&lt;b&gt;" is removed too.
		result = result.replaceAll("\\<.*?>", "");
		return result;
	}

	/**
	 * The title, author and image URL are escaped, while the body content is inserted as HTML
	 * unchanged.
	 */
	public static String convertNewsToHtml(News item) {
		StringBuffer content = new StringBuffer();

		content.append("<!doctype html>");
		content.append("<html class=\"no-js\">");
		content.append("<head>");
		content.append("<meta charset=\"utf-8\">");
		content.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
		content.append("</head>");

		content.append("<style type=\"text/css\">"
						+ ".meta { padding-bottom: 15px; }"
						+ " .author { text-transform: uppercase; padding-right: 10px; }"
						+ " .body { text-align: justify; max-width:100%; overflow:hidden; margin-bottom: 60px;}"
						+ " img { margin: 0 auto !important; width: auto !important; max-width: 100%; height: auto !important; } \n"
						+ " .stories-box-horizontal { display: none; } "
						+ "</style>");

		content.append("<body>");

		content.append("<h3 class=\"title\">").append(escapeText(item.getTitle()))
				.append("</h3>");

		content.append("<div class=\"meta\">")
				.append("<span class=\"author\">").append(escapeText(item.getAuthor()))
				.append("</span>").append("<span class=\"date\">")
				.append(item.getPubDate()).append("</span></div>");

		// The cover image is added only when the URL is non-empty and does not contain
		// "news_df.jpg".
		if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()
				&& !item.getImageUrl().contains("news_df.jpg")) {
			content.append("<img class=\"cover-img\" src=\""
					+ escapeText(item.getImageUrl()) + "\" />");
		}

		content.append("<div class=\"body\">").append(item.getContent())
				.append("</div>");

		content.append("</body>");
		content.append("</html>");

		return content.toString();
	}

	private static String escapeText(String text) {
		// Unescaping first stops double escaping. "A &amp; B" becomes "A & B" and then "A &amp; B"
		// again.
		return StringEscapeUtils.escapeHtml4(StringEscapeUtils.unescapeHtml4(text));
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 gives
		// 16.5 + 0.5 = 17.
		return (int) (dp * scale + 0.5f);
	}

	public static int getStartupScreen(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing or unparseable preference leaves the screen id at 2.
		int screenId = 2;
		try {
			String value = prefs.getString("startup_screen",
					"2");
			screenId = Integer.valueOf(value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// default
		if (screenId != 2 && screenId != 3) {
			// Any other stored value is reset, so "5" returns 2.
			screenId = 2;
		}
		return screenId;
	}

}
