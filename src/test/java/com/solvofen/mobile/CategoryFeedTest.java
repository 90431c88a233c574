/*
 * Tests an ordinary category page at pager index 0, and the network error dialog of the main
 * screen. The feed test waits for the grid adapter to reach 12 items, reads the sticky item at
 * position 0 and the first grid item, drags to the end until a second page brings the count to 14,
 * and checks that further drags add nothing. The two error tests start NewsServer, change its
 * behaviour through TestHost, and call start() again in finally.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.etsy.android.grid.StaggeredGridView;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.fragment.CategoryFragment;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An ordinary category page, its sticky first item, paging and error dialog. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFeedTest {

    @Test
    public void categoryPageShowsStickyAndGridPagesToTheCountAndOpensAnItem() throws Exception {
        final MainActivity activity = TestHost.launch();
        CategoryFragment page = TestHost.page(activity, 0);
        final StaggeredGridView grid = (StaggeredGridView) page.getView().findViewById(R.id.gridviewPtr);
        // A count of 12 marks the first page as loaded; the later wait on 14 marks the second and
        // last page.
        TestHost.until("zone 57's feed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12);

        View sticky = grid.getAdapter().getView(0, null, grid);
        assertEquals("Phó Thủ tướng kiểm tra công trình trọng điểm",
                ((TextView) sticky.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Thành phố đối thoại với người lao động khu công nghiệp",
                ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.txtTitle)).getText().toString());

        View loading = activity.findViewById(R.id.activity_bar);
        // Dragging stops as soon as the count changes; the cap of five lets a feed that never
        // grows fail at the wait below instead of looping forever.
        for (int i = 0; i < 5 && grid.getAdapter().getCount() == 12; i++) TestHost.drag(grid, -0.5f);
        TestHost.until("page 2 of 2", () -> grid.getAdapter().getCount() == 14 && loading.getVisibility() == View.GONE);
        // Three more drags past the last page must neither show the loading bar nor add items.
        for (int i = 0; i < 3; i++) TestHost.drag(grid, -0.5f);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(14, grid.getAdapter().getCount());

        // Position 1 is the first grid item after the sticky one; its intent carries id 1011 and
        // all 14 loaded items.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(1011, ((News) detail.getParcelableExtra("item")).getId());
        assertEquals(14, detail.getParcelableArrayListExtra("category_items").size());
    }

    @Test
    public void serverDownShowsTheNetworkErrorDialog() throws Exception {
        newsserver.NewsServer.start();
        TestHost.serverDown();
        try {
            Robolectric.buildActivity(MainActivity.class).setup().get();
            String message = RuntimeEnvironment.getApplication().getString(R.string.network_error);
            // Several dialogs may be shown, so every shown dialog is searched for the network
            // error message rather than only the latest one.
            TestHost.until("the error dialog", () -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (message.equals(shadowOf((AlertDialog) d).getMessage().toString())) return true;
                }
                return false;
            });
        } finally {
            newsserver.NewsServer.start();
        }
    }

    @Test
    public void errorsThatArriveAfterTheUserPagedAwayOnlyReachThePagesShown() throws Exception {
        newsserver.NewsServer.start();
        Set<Request<?>> held = TestHost.holdRequests();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
            // Jumping to 0 and then to 6 without animation leaves the pages whose requests are
            // held. Once those fail, only the three pages around 6, positions 5 to 7, may show the
            // error.
            pager.setCurrentItem(0, false);
            pager.setCurrentItem(6, false);
            TestHost.failHeld(held);
            String message = RuntimeEnvironment.getApplication().getString(R.string.network_error);
            assertEquals("pages 5 to 7", 3, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                    && message.equals(shadowOf((AlertDialog) d).getMessage().toString())).count());
        } finally {
            newsserver.NewsServer.start();
        }
    }
}
