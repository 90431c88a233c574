/*
 * Shows one NewsFragment per news item and passes the item as a Parcelable under "item", so a page
 * can be rebuilt from its arguments alone.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvofen.mobile.data.News;
import com.solvofen.mobile.fragment.NewsFragment;

import java.util.List;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {

	private Context context;
	private List<News> mNewsItems;
	
	public NewsPagerAdapter(final Context ctx, FragmentManager fm, List<News> newsItems) {
		super(fm);
		
		this.context = ctx;
		this.mNewsItems = newsItems;
	}

	@Override
	public Fragment getItem(int position) {
		
		Bundle args = new Bundle();
		News news = this.mNewsItems.get(position);
		args.putParcelable("item", news);		
		return Fragment.instantiate(context, NewsFragment.class.getName(), args);
	}	

	@Override
	public int getCount() {
		return this.mNewsItems.size();
	}
	
	/**
	 * Items are matched by link, not by identity. When nothing matches, 0 is returned, so a caller
	 * cannot tell a missing item from the first one.
	 */
	public int getItemIndex(News item) {	
		
		for (int i = 0; i < this.mNewsItems.size(); i++) {

            News listed = this.mNewsItems.get(i);

            // Every listed item must have a non-null link, since equals is called on it.
            if (listed.getLink().equals(item.getLink())) return i;
        }

		return 0;	
	}	
}
