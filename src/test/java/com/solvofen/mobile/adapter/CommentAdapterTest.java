/*
 * Checks CommentAdapter's paging by counting each request queued on the app's shared request
 * queue, while answers go straight into onResponse as JSON arrays.
 */
package com.solvofen.mobile.adapter;

import static org.junit.Assert.assertEquals;

import com.android.volley.RequestQueue;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.data.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comment paging: it stops after an empty page, and at page 20. */
@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    private int requests;

    private CommentAdapter adapter() throws Exception {
        newsserver.NewsServer.start();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) requests++;
        });
        News news = new News();
        news.setContentId(5001);
        return new CommentAdapter(RuntimeEnvironment.getApplication(), 0, news);
    }

    @Test
    public void pagesAppendUntilAnEmptyPage() throws Exception {
        CommentAdapter adapter = adapter();
        adapter.onResponse("[{\"AuthorName\":\"An\",\"CreationDate\":\"2026-12-16 08:00\",\"Content\":\"Hay\"}]");
        assertEquals(1, adapter.getCount());
        assertEquals("An", adapter.getItem(0).getAuthorName());
        adapter.loadMore();
        // One loadMore queued one request, so neither the constructor nor the first answer queued
        // any.
        assertEquals(1, requests);
        adapter.onResponse("[]");
        // After the empty page, further loadMore calls queue nothing.
        adapter.loadMore();
        adapter.loadMore();
        assertEquals(1, requests);
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void pagingStopsAtPageTwenty() throws Exception {
        CommentAdapter adapter = adapter();
        // Thirty calls with no answers between them queue 19 requests, pages 2 to 20, so each call
        // moves on a page without waiting for an answer.
        for (int i = 0; i < 30; i++) adapter.loadMore();
        assertEquals(19, requests);
    }
}
