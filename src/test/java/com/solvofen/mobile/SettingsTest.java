/*
 * Tests the settings screen opened from the main menu, and the about dialog. toggle opens the
 * extra-categories dialog from preference row 1, clicks the given entries (each click flips that
 * entry's tick), and confirms with OK, idling the main looper so the dialog is shown and the
 * choice is applied before the test goes on. The tests restart the main screen through its
 * ActivityController before checking its pages, drawer and tiles. The @After method empties the
 * user's category choice and the category cache through DataService, so the next test starts
 * without extra categories.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solvofen.mobile.data.DataService;
import com.solvofen.mobile.fragment.CategoryListFragment;
import com.solvofen.mobile.screen.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen from the menu, and the about dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void showTheSeededCategoriesAgain() {
        DataService.getInstance().updateUserCategory(new ArrayList<String>());
        DataService.getInstance().clearCategoryCache();
    }

    private static SettingActivity openSettings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Opens the extra categories' dialog, ticks or unticks these entries, and presses OK. */
    private static void toggle(SettingActivity settings, int... entries) {
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is fetched.
        settings.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int entry : entries) dialog.getListView().performItemClick(null, entry, entry);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startupScreenAndExtraCategoriesTakeEffectBackOnTheMainScreen() throws Exception {
        ActivityController<MainActivity> controller = TestHost.start();
        MainActivity main = controller.get();
        SettingActivity settings = openSettings(main);

        MultiSelectListPreference categories = (MultiSelectListPreference) settings.findPreference("user_categories");
        assertEquals("the top-level categories that are not always shown", 22, categories.getEntries().length);
        assertEquals("Tư vấn", categories.getEntries()[0]);
        assertEquals("73", categories.getEntryValues()[0]);
        ((ListPreference) settings.findPreference("startup_screen")).setValue("3");
        // Passing every index from 0 to 21 ticks all 22 extra categories.
        int[] all = new int[22];
        for (int i = 0; i < all.length; i++) all[i] = i;
        toggle(settings, all);
        settings.finish();

        // Running the main screen through pause, stop, restart, start and resume mimics coming
        // back from settings, so it reads the new choice.
        controller.pause().stop().restart().start().resume();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // 21 base pages plus 22 extras give 43 pages and 43 drawer rows, the last of which is
        // World Cup.
        assertEquals(43, pager.getAdapter().getCount());
        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        assertEquals(43, drawer.getAdapter().getCount());
        assertEquals("World Cup", drawer.getAdapter().getItem(42));
        GridView tiles = (GridView) ((CategoryListFragment) TestHost.page(main, 4)).getView();
        // The list page shows 40 tiles: the 43 pages less home, hot news and the list itself, just
        // as 21 - 3 = 18 without extras.
        assertEquals(40, tiles.getAdapter().getCount());
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            assertNotNull("a tile's image", ((ImageView) tiles.getAdapter().getView(i, null, tiles)
                    .findViewById(R.id.imageView)).getDrawable());
        }

        // A newly built main screen opens at position 3 because startup_screen was set to "3".
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, ((ViewPager) next.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void unchoosingCategoriesTakesTheirPagesAway() throws Exception {
        ActivityController<MainActivity> controller = TestHost.start();
        MainActivity main = controller.get();
        SettingActivity settings = openSettings(main);
        // Entries 0 and 1 are ticked and entry 0 is then unticked, leaving only entry 1: one extra
        // page, 22 in all, and a stored set holding only "74".
        toggle(settings, 0, 1);
        toggle(settings, 0);
        controller.pause().stop().restart().start().resume();
        assertEquals(22, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());

        settings = openSettings(main);
        assertEquals(new HashSet<String>(Arrays.asList("74")),
                ((MultiSelectListPreference) settings.findPreference("user_categories")).getValues());
        // Unticking entry 1 removes the last extra, leaving the 21 base pages.
        toggle(settings, 1);
        controller.pause().stop().restart().start().resume();
        assertEquals(21, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        MainActivity main = TestHost.launch();
        shadowOf(main).clickMenuItem(R.id.action_about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The about dialog must carry the app's name as its title and "Phiên bản 1.0" as its
        // message, and OK dismisses it.
        assertEquals("Tin tức", shadowOf(about).getTitle().toString());
        assertEquals("Phiên bản 1.0", shadowOf(about).getMessage().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
