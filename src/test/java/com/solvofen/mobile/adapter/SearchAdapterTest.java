/*
 * Builds SearchAdapter objects that already have a first answer of a given Count, then checks the
 * encoded keyword and where loadMore stops, counting starts through a shared LoadCounter.
 */
package com.solvofen.mobile.adapter;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search: the keyword travels URL-encoded, and paging stops at the page count and at page 20. */
@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    private final LoadCounter loads = new LoadCounter();

    private SearchAdapter adapter(int count) throws Exception {
        newsserver.NewsServer.start();
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), 0, "công nhân");
        adapter.setListener(loads);
        // This first answer has no items and only sets the page count, as page 1.
        adapter.onResponse("{\"Count\":" + count + ",\"Items\":[]}");
        return adapter;
    }

    @Test
    public void keywordIsUrlEncoded() throws Exception {
        SearchAdapter adapter = adapter(0);
        // Spaces become +, & becomes %26, and letters outside ASCII become percent escapes of
        // their UTF-8 bytes.
        assertEquals("c%C3%B4ng+nh%C3%A2n", adapter.getKeyword());
        adapter.setKeyword("Lao Động & việc làm");
        assertEquals("Lao+%C4%90%E1%BB%99ng+%26+vi%E1%BB%87c+l%C3%A0m", adapter.getKeyword());
    }

    @Test
    public void pagingStopsAtThePageCountAndAtPageTwenty() throws Exception {
        SearchAdapter small = adapter(25);
        for (int i = 0; i < 5; i++) small.loadMore();
        assertEquals("25 results are 3 pages of 12", 2, loads.starts);
        assertEquals(3, small.getCurrentPage());

        loads.starts = 0;
        SearchAdapter large = adapter(1000);
        // 1000 results would be 84 pages; the cap lets only pages 2 to 20 start, which is 19.
        for (int i = 0; i < 30; i++) large.loadMore();
        assertEquals(19, loads.starts);
    }
}
