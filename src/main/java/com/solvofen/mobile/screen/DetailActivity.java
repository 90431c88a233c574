/*
 * Hosts a pager of news pages for one category. onCreate reads the category, the category's item
 * list and the selected item from the launching intent. It titles the action bar with the category
 * name and opens the pager at the selected item's index. News pages call onStartLoading and
 * onStopLoading to toggle the single progress bar shared by all pages. Choosing a drawer entry
 * closes this screen and asks the main activity to move to that position. The menu opens search,
 * settings or about.
 */
package com.solvofen.mobile.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.solvofen.mobile.AppController;
import com.solvofen.mobile.NavigationDrawerFragment;
import com.solvofen.mobile.R;
import com.solvofen.mobile.adapter.NewsPagerAdapter;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.News;

import java.util.ArrayList;

public class DetailActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	private NavigationDrawerFragment mNavigationDrawerFragment;
	private Category mCategory;
	private NewsPagerAdapter mPagerAdapter;
	private ViewPager viewPager;
	private ProgressBar mProgressBar;
	private ArrayList<News> mCategoryItems;

	private News mNewsItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		getSupportActionBar().setIcon(R.drawable.logo);

		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);

		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// The category may be absent, in which case the action bar keeps its default title.
		mCategory = (Category) getIntent().getSerializableExtra("category");

		mCategoryItems = getIntent().getParcelableArrayListExtra(
				"category_items");
		mNewsItem = getIntent().getParcelableExtra("item");

		if (mCategory != null)
			getSupportActionBar().setTitle(mCategory.getName());

		mProgressBar = (ProgressBar) findViewById(R.id.activity_bar);

		initialisePaging();
	}

	private void initialisePaging() {

		mPagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager(),
				mCategoryItems);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(mPagerAdapter);

		// The pager opens on the page matching the item that launched this screen.
		viewPager.setCurrentItem(mPagerAdapter.getItemIndex(mNewsItem));

	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// This screen is finished first, and the main activity then switches to the chosen drawer
		// position.
		finish();
		AppController.getInstance().getMainActivity().moveToPosition(position);
	}

	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main, menu);
			// Resets standard navigation mode and shows the title whenever this screen's menu is
			// used.
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed() has finished the activity, so the exit slides out to
		// the right.
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	/**
	 * Called by news pages when their content starts loading.
	 */
	public void onStartLoading() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Called by news pages on load finish or error, so the bar disappears whenever any page stops.
	 */
	public void onStopLoading() {
		mProgressBar.setVisibility(View.GONE);
	}
}
