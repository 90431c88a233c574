/*
 * Checks CommonUtils against fixed inputs: HTML cleaning and building, the cover image taken from
 * article HTML, dp to pixel rounding, the startup screen preference and the database path.
 */
package com.solvofen.mobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.solvofen.mobile.data.DBHelper;
import com.solvofen.mobile.data.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cleanHtmlUnescapesThenStripsTags() {
        // Unescaping first turns &lt;b&gt; into a real tag, which the stripping then removes,
        // while &amp; becomes a plain &.
        assertEquals("Tin & ảnh", CommonUtils.cleanHtml("&lt;b&gt;Tin&lt;/b&gt; &amp; <i>ảnh</i>"));
    }

    @Test
    public void convertNewsToHtmlEscapesTitleAndAuthorAndSkipsTheDefaultCover() {
        News news = new News();
        news.setTitle("A & <B>");
        news.setAuthor("C &amp; D");
        news.setPubDate("2026-12-16");
        news.setContent("<p>Nội dung</p>");
        news.setImageUrl("http://newsportal.example/a.jpg");
        String html = CommonUtils.convertNewsToHtml(news);
        // The title's & and angle brackets are escaped, while the author's &amp; comes out once,
        // not escaped again.
        assertTrue(html.contains("<h3 class=\"title\">A &amp; &lt;B&gt;</h3>"));
        assertTrue(html.contains("<span class=\"author\">C &amp; D</span><span class=\"date\">2026-12-16</span>"));
        assertTrue(html.contains("<img class=\"cover-img\" src=\"http://newsportal.example/a.jpg\" />"));
        assertTrue(html.contains("<div class=\"body\"><p>Nội dung</p></div>"));

        // A cover at news_df.jpg and an empty URL both leave out the img tag.
        news.setImageUrl("http://newsportal.example/news_df.jpg");
        assertFalse(CommonUtils.convertNewsToHtml(news).contains("<img"));
        news.setImageUrl("");
        assertFalse(CommonUtils.convertNewsToHtml(news).contains("<img"));
    }

    @Test
    public void parseImageTakesTheImageUpToItsSize() {
        // The expected URL is on the static host and keeps the query only up to width=, without
        // its value; HTML without an img gives null.
        assertEquals("http://static.newsportal.example/a.jpg?width=",
                CommonUtils.parseImage("<p><img alt=\"\" src=\"http://newsportal.example/a.jpg?width=500\" /></p>"));
        assertNull(CommonUtils.parseImage("<p>Không có ảnh</p>"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxRoundsToTheNearestPixel() {
        // hdpi is a density of 1.5: 3 dp is 4.5 and gives 5, 1 dp is 1.5 and gives 2, and 8 dp is
        // exactly 12.
        assertEquals(5, CommonUtils.dpToPx(context, 3));
        assertEquals(2, CommonUtils.dpToPx(context, 1));
        assertEquals(12, CommonUtils.dpToPx(context, 8));
    }

    @Test
    public void startupScreenFallsBackToTwo() {
        assertEquals(2, CommonUtils.getStartupScreen(context));
        // Each row is the stored value and the expected screen: 3 and 2 are kept, while 5 and a
        // value that is not a number fall back to 2, as does no stored value.
        String[][] cases = {{"3", "3"}, {"2", "2"}, {"5", "2"}, {"tin", "2"}};
        for (String[] c : cases) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("startup_screen", c[0]).commit();
            assertEquals(Integer.parseInt(c[1]), CommonUtils.getStartupScreen(context));
        }
    }

    @Test
    public void dbPathIsInThePrivateDirAndExistsOnceCreated() {
        String path = CommonUtils.getDbPath(context);
        assertEquals(context.getDir("mobile", Context.MODE_PRIVATE) + "/laodongonline.db", path);
        // Computing the path does not create the file; it exists once DBHelper has opened a
        // writable database.
        assertFalse(CommonUtils.isDbExists(context));
        new DBHelper(context).getWritableDatabase().close();
        assertTrue(CommonUtils.isDbExists(context));
    }
}
