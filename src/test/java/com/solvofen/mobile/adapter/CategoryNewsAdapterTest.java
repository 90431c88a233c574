/*
 * Drives CategoryNewsAdapter by hand: each test builds an adapter for a zone, feeds onResponse
 * with JSON made by page() in place of a network answer, and reads through the shared LoadCounter
 * how many loads loadMore starts.
 */
package com.solvofen.mobile.adapter;

import static org.junit.Assert.assertEquals;

import com.solvofen.mobile.data.Category;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paging and sticky rules of the category feed. */
@RunWith(RobolectricTestRunner.class)
public class CategoryNewsAdapterTest {

    /**
     * Shared by every adapter a test builds, so tests reset starts to 0 before the next adapter to
     * keep each count apart.
     */
    private final LoadCounter loads = new LoadCounter();

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
    }

    private CategoryNewsAdapter adapter(int zoneId) {
        Category category = new Category(0, zoneId, "Zone", "http://data.newsportal.example/chuyenmuc/" + zoneId + ".bld",
                1, "", 1, "", 0, 0, 1, 0);
        CategoryNewsAdapter adapter = new CategoryNewsAdapter(RuntimeEnvironment.getApplication(), 0, category);
        adapter.setListener(loads);
        return adapter;
    }

    /**
     * Builds one feed answer: Count is the total number of items, and Items holds items numbered 1
     * to items by DistributionID, so page(13, 3) gives ids 1, 2 and 3.
     */
    private static String page(int count, int items) {
        StringBuilder json = new StringBuilder("{\"Count\":" + count + ",\"Items\":[");
        for (int i = 1; i <= items; i++) {
            json.append(i > 1 ? "," : "").append("{\"DistributionID\":").append(i)
                    .append(",\"Title\":\"T").append(i).append("\",\"Description\":\"\",\"Avatar\":\"\",")
                    .append("\"OriginUrl\":\"\",\"Views\":0}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void firstItemIsStickyAndKeptOutOfTheGrid() {
        CategoryNewsAdapter adapter = adapter(57);
        adapter.onResponse(page(13, 3));
        assertEquals(1, adapter.getStickyNews().getId());
        assertEquals(2, adapter.getCount());
        assertEquals(2, adapter.getItem(0).getId());
        // The data holder still keeps all three items, the sticky one included, while getCount
        // leaves it out.
        assertEquals(3, adapter.getDataHolder().size());
        assertEquals("http://data.newsportal.example/tinbai/2.bld", adapter.getItem(0).getLink());

        adapter.loadMore();
        adapter.onResponse(page(13, 2));
        assertEquals("a later page's first item goes to the grid", 4, adapter.getCount());
        assertEquals(1, adapter.getStickyNews().getId());

        adapter.refresh();
        adapter.onResponse(page(13, 3));
        assertEquals("a refresh starts again at page 1", 2, adapter.getCount());
    }

    @Test
    public void pagingStopsAtThePageCountAndAtPageTwenty() {
        CategoryNewsAdapter small = adapter(57);
        small.loadMore();
        assertEquals("no page count before the first answer", 0, loads.starts);
        small.onResponse(page(25, 12));
        // Five calls with no answers between them start only pages 2 and 3, as 25 items over pages
        // of 12 round up to 3 pages and page 1 came with the first answer.
        for (int i = 0; i < 5; i++) small.loadMore();
        assertEquals("25 items are 3 pages of 12", 2, loads.starts);

        loads.starts = 0;
        CategoryNewsAdapter large = adapter(57);
        large.onResponse(page(1000, 12));
        // 1000 items would make 84 pages, but the cap allows only pages 2 to 20, which is 19
        // starts.
        for (int i = 0; i < 30; i++) large.loadMore();
        assertEquals(19, loads.starts);

        loads.starts = 0;
        CategoryNewsAdapter noZone = adapter(0);
        noZone.onResponse(page(1000, 12));
        // Zone id 0 starts no load, even with a large Count.
        noZone.loadMore();
        assertEquals(0, loads.starts);
    }
}
