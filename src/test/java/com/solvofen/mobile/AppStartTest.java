/*
 * Robolectric test that starts the local news server, launches MainActivity from the launcher
 * intent, and checks for 21 pages, page 2 as the startup page with its title, and the flash screen
 * going away. It then clicks the drawer's first row and waits for page 0 and that category's
 * title.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts the main screen on the startup page, with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsCategoryPagesAndDrawer() throws Exception {
        // Started before the activity so the first feeds load from it.
        newsserver.NewsServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solvofen.mobile");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);

        assertEquals(21, pager.getAdapter().getCount());
        // The startup page must already be current right after setup.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Tin Mới", activity.getSupportActionBar().getTitle());
        // Polled rather than asserted, because the flash screen hides only after the first feed
        // has loaded.
        TestHost.until("the flash screen to go", () ->
                activity.findViewById(R.id.flash_screen).getVisibility() == View.GONE);

        ListView drawer = (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        assertEquals("Chính trị", drawer.getAdapter().getItem(0));
        // The click goes through the fragment's listener to MainActivity.moveToPosition.
        drawer.performItemClick(drawer, 0, 0);
        TestHost.until("page 0", () -> pager.getCurrentItem() == 0);
        // Waited for on its own, because the title is set by the page fragment when the pager
        // makes it visible.
        TestHost.until("its title", () -> "Chính trị".equals(activity.getSupportActionBar().getTitle()));
    }
}
