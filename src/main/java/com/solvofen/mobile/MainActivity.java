/*
 * Builds the category list from DataService, fills both the drawer and a ViewPager with one page
 * per category, and opens on the page from CommonUtils.getStartupScreen. It registers itself with
 * AppController at creation, so other code can move the pager, toggle the progress bar and hide
 * the flash screen through the public methods here. On restart it compares its stored list with a
 * fresh one and rebuilds drawer and pager when they differ, keeping the page index in range. The
 * menu opens search, settings or the about dialog.
 */
package com.solvofen.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.solvofen.mobile.adapter.CategoryPagerAdapter;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.DataService;
import com.solvofen.mobile.screen.SearchActivity;
import com.solvofen.mobile.utils.CommonUtils;

import java.util.List;

/**
 * One pager page per available category, with the same categories in the drawer. The flash screen
 * covers the window until the first feed has loaded.
 */
public class MainActivity extends ActionBarActivity implements
        NavigationDrawerFragment.NavigationDrawerCallbacks {

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private ViewPager viewPager;
    private View mProgressBar;
    private View mFlashScreen;
    private List<Category> mCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setIcon(R.drawable.logo);
        // Replaces any earlier registration, so AppController always points at the most recently
        // created main screen.
        AppController.getInstance().setMainActivity(this);

        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        mProgressBar = findViewById(R.id.activity_bar);
        mFlashScreen = findViewById(R.id.flash_screen);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Must come after the views are looked up, since it uses viewPager and the drawer
        // fragment. The startup page is set only after the adapter exists, because setCurrentItem
        // needs pages to move to.
        showCategories();
        viewPager.setCurrentItem(CommonUtils.getStartupScreen(this));
    }

    private void showCategories() {
        // Kept in a field so onRestart can compare it against a newer list.
        mCategories = DataService.getInstance().getAvailableCategories();
        // setUp reads the available categories itself, so the drawer and the pager are filled from
        // two separate calls to getAvailableCategories.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        viewPager.setAdapter(new CategoryPagerAdapter(this, getSupportFragmentManager(), mCategories));
    }

    /**
     * The settings screen drops the category cache when the user changes the shown categories, so
     * new objects here mean a new set to show.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // List.equals calls equals on each pair of elements in order, and it is false when the
        // sizes differ.
        if (!mCategories.equals(DataService.getInstance().getAvailableCategories())) {
            int position = viewPager.getCurrentItem();
            showCategories();
            // Clamps the old page to the new last index: a user on page 15 of a list that now has
            // 10 pages lands on page 9.
            viewPager.setCurrentItem(Math.min(position, mCategories.size() - 1));
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        moveToPosition(position);
    }

    public void moveToPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public void startLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void hideFlashScreen() {
        mFlashScreen.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only while the drawer is closed; with the drawer open the action
        // bar gets only what super adds.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true to consume the event, and anything else goes to super.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            AppController.getInstance().showSettingScreen(this);
            return true;
        } else if (id == R.id.action_about) {
            AppController.getInstance().showAboutDialog(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
