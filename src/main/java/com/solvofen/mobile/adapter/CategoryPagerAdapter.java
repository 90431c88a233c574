/*
 * Builds one pager page per category, choosing the fragment class from the category's display type
 * and passing the category under the "category" argument. FragmentStatePagerAdapter may destroy
 * pages and create them again, so everything a page needs travels in its Bundle.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.fragment.CategoryCoverFragment;
import com.solvofen.mobile.fragment.CategoryFragment;
import com.solvofen.mobile.fragment.CategoryListFragment;
import com.solvofen.mobile.fragment.HomeFragment;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

	private List<Category> categories;
	private Context context;
	
	public CategoryPagerAdapter(final Context ctx, FragmentManager fm, List<Category> categories) {
		super(fm);
		this.context = ctx;
		this.categories = categories;
	}

	@Override
	public Fragment getItem(int position) {
        Bundle args = new Bundle();
        Category category = this.categories.get(position);
        args.putSerializable("category", category);

        // Only exact matches of "home", "category" and "cover" pick a special fragment; any other
        // value, the empty one included, falls through to CategoryFragment. The display type must
        // be non-null, since equals is called on it.
        if (category.getDisplayType().equals("home")) return Fragment.instantiate(context, HomeFragment.class.getName(), args);
        if (category.getDisplayType().equals("category")) return Fragment.instantiate(context, CategoryListFragment.class.getName(), args);
        if (category.getDisplayType().equals("cover")) return Fragment.instantiate(context, CategoryCoverFragment.class.getName(), args);


        return Fragment.instantiate(context, CategoryFragment.class.getName(), args);
	}

	@Override
	public int getCount() {
		return this.categories.size();
	}
}
