/*
 * Robolectric tests of DetailActivity: which pager index it opens on for a tapped item in a
 * three-item list, and when its button bar shows or hides as the article's web view scrolls. The
 * TallWebView shadow gives every WebView a 2000-pixel page at scale 1, so scroll offsets near the
 * end can be reached.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.solvofen.mobile.data.News;
import com.solvofen.mobile.screen.DetailActivity;
import com.solvofen.mobile.ui.ExtendWebview;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The article pager's start index, and the button bar's show and hide rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleRulesTest.TallWebView.class)
public class ArticleRulesTest {

    /** A page of 2000 pixels at scale 1, which the host's web view does not lay out. */
    @Implements(WebView.class)
    public static class TallWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // With scale 1, the largest scroll offset is 2000 minus the view's height.
            return 2000;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    /**
     * Items differ only in id, title and link, so any match on the tapped item can only come from
     * these.
     */
    private static News news(int id) {
        News news = new News();
        news.setId(id);
        news.setTitle("Bài " + id);
        news.setLink("http://data.newsportal.example/tinbai/" + id + ".bld");
        return news;
    }

    private static DetailActivity open(News tapped) throws Exception {
        newsserver.NewsServer.start();
        ArrayList<News> list = new ArrayList<News>();
        // Ids 1001 to 1003 sit at indices 0 to 2.
        for (int id = 1001; id <= 1003; id++) list.add(news(id));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("item", tapped).putExtra("category_items", list);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void pagerStartsAtTheItemWithTheTappedLinkOrAtTheFirst() throws Exception {
        // 1003 is the third item, index 2; 1999 is in no item, so the pager falls back to 0.
        assertEquals(2, ((ViewPager) open(news(1003)).findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(0, ((ViewPager) open(news(1999)).findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void buttonBarHidesScrollingDownOrAtTheEndAndShowsScrollingUpOrAtTheTop() throws Exception {
        DetailActivity detail = open(news(1001));
        final ExtendWebview web = (ExtendWebview) detail.findViewById(R.id.webView);
        // Waits until the web view has been handed the article HTML.
        TestHost.until("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        View bar = ((View) web.getParent()).findViewById(R.id.detailButtonBar);
        // The largest offset the web view can reach with the 2000-pixel page.
        int end = 2000 - web.getMeasuredHeight();

        // Each step moves relative to the one before: 0 to 300 is down, 300 to 200 is up, 200 to
        // 250 is down, then back to the top at 0.
        web.scrollTo(0, 300);
        assertEquals("down", View.GONE, bar.getVisibility());
        web.scrollTo(0, 200);
        assertEquals("up", View.VISIBLE, bar.getVisibility());
        web.scrollTo(0, 250);
        assertEquals("down", View.GONE, bar.getVisibility());
        web.scrollTo(0, 0);
        assertEquals("top", View.VISIBLE, bar.getVisibility());
        web.scrollTo(0, end);
        assertEquals("end", View.GONE, bar.getVisibility());
        // Moving up 10 pixels from the end leaves the bar hidden, whereas moving up from 300 to
        // 200 showed it.
        web.scrollTo(0, end - 10);
        assertEquals("up from the end, still below the last place seen", View.GONE, bar.getVisibility());
    }
}
