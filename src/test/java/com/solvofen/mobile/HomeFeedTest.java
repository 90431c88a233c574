/*
 * Covers the home page at pager index 2: its feed and sticky header, served pictures, paging with
 * the bottom banner, the banner's two buttons, and the error shown when the feed cannot be used.
 * Each feed test launches MainActivity through TestHost and waits for the grid adapter to report
 * 13 items before reading views. The two error tests share homeErrorClosesTheApp and differ only
 * in whether TestHost takes the server down or makes its feeds unreadable; the helper calls
 * NewsServer.start() in finally.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.fragment.HomeFragment;
import com.solvofen.mobile.screen.DetailActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home feed, its sticky header, paging, bottom banner and error dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeShowsStickyLatestNewsAndOpensAnItem() throws Exception {
        final MainActivity activity = TestHost.launch();
        final HomeFragment home = TestHost.page(activity, 2);
        final StaggeredGridView grid = (StaggeredGridView) home.getView().findViewById(R.id.gridviewPtr);
        // The adapter's 13 items include the single header view asserted below, while the detail
        // intent later carries 12 items.
        TestHost.until("the home feed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 13);

        assertEquals(View.GONE, activity.findViewById(R.id.activity_bar).getVisibility());
        assertEquals(1, grid.getHeaderViewsCount());
        // Position 0 is the header holding the sticky story; position 1 is the first grid story,
        // with its category label.
        View sticky = grid.getAdapter().getView(0, null, grid);
        assertEquals("Bình luận: Tiền lương phải đủ sống",
                ((TextView) sticky.findViewById(R.id.txtTitle)).getText().toString());
        View first = grid.getAdapter().getView(1, null, grid);
        assertEquals("Tay vợt trẻ vào chung kết giải quần vợt quốc gia",
                ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("THỂ THAO", ((TextView) first.findViewById(R.id.txtCategory)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1030, ((News) detail.getParcelableExtra("item")).getId());
        ArrayList<News> list = detail.getParcelableArrayListExtra("category_items");
        assertEquals(12, list.size());
    }

    @Test
    public void gridItemsShowTheServedPicture() throws Exception {
        MainActivity activity = TestHost.launch();
        HomeFragment home = TestHost.page(activity, 2);
        final StaggeredGridView grid = (StaggeredGridView) home.getView().findViewById(R.id.gridviewPtr);
        TestHost.until("the home feed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 13);
        // The last child the grid has attached is used, so the picture check runs on a cell that
        // is really on screen.
        final ImageView image = (ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageView);

        // Volley's ImageLoader hands its answers over after a 100 ms batch on the main looper.
        TestHost.until("the picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The wait ends once the drawable is a bitmap that was not created from news_df,
            // meaning the served picture has arrived.
            return image.getDrawable() instanceof BitmapDrawable
                    && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.news_df;
        });
        // stubs/server/picture.png is solid orange, news_df grey
        assertEquals(0xffe07b39, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndShowsTheBanner() throws Exception {
        MainActivity activity = TestHost.launch();
        final HomeFragment home = TestHost.page(activity, 2);
        final StaggeredGridView grid = (StaggeredGridView) home.getView().findViewById(R.id.gridviewPtr);
        TestHost.until("the home feed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 13);
        View banner = home.getView().findViewById(R.id.bottom_banner);

        // The first drag to the end only reveals the banner; the second drag fetches page 2,
        // taking the count from 13 to 25.
        TestHost.drag(grid, -0.5f);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(13, grid.getAdapter().getCount());
        TestHost.drag(grid, -0.5f);
        TestHost.until("page 2", () -> grid.getAdapter().getCount() == 25);

        // Dragging back up must hide the banner again.
        TestHost.drag(grid, 0.5f);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerButtonsMoveToHotNewsAndTheCategoryList() throws Exception {
        final MainActivity activity = TestHost.launch();
        HomeFragment home = TestHost.page(activity, 2);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        final View loading = activity.findViewById(R.id.activity_bar);

        home.getView().findViewById(R.id.hotnews_list).performClick();
        // Waiting for the loading bar to hide ensures the hot news feed has arrived before the
        // title is checked.
        TestHost.until("hot news, loaded", () -> pager.getCurrentItem() == 3 && loading.getVisibility() == View.GONE);
        assertEquals("Tin nổi bật", activity.getSupportActionBar().getTitle());

        // The pager returns to home first, because the category_list button is part of the home
        // page's view.
        pager.setCurrentItem(2);
        home.getView().findViewById(R.id.category_list).performClick();
        TestHost.until("the category list", () -> pager.getCurrentItem() == 4 && loading.getVisibility() == View.GONE);
        assertEquals("Chuyên Mục", activity.getSupportActionBar().getTitle());
    }

    /** Starts the app on a failing server and closes it from the home error's OK. */
    private static void homeErrorClosesTheApp() throws Exception {
        try {
            MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
            String message = RuntimeEnvironment.getApplication().getString(R.string.network_error_home);
            // Dialogs are matched by message, since other dialogs may be shown as well.
            TestHost.until("the error dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(
                    d -> d instanceof AlertDialog && message.equals(shadowOf((AlertDialog) d).getMessage().toString())));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(
                    d -> message.equals(shadowOf((AlertDialog) d).getMessage().toString())).findFirst().get();
            // The flash screen must already be gone when the error shows.
            assertEquals(View.GONE, activity.findViewById(R.id.flash_screen).getVisibility());
            // OK must finish the main activity, which is how the app closes.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestHost.until("the app to close", activity::isFinishing);
        } finally {
            newsserver.NewsServer.start();
        }
    }

    @Test
    public void serverDownShowsTheHomeErrorWhoseOkClosesTheApp() throws Exception {
        newsserver.NewsServer.start();
        TestHost.serverDown();
        homeErrorClosesTheApp();
    }

    @Test
    public void feedsTheAppCannotReadShowTheHomeErrorToo() throws Exception {
        newsserver.NewsServer.start();
        TestHost.serverUnreadable();
        homeErrorClosesTheApp();
    }
}
