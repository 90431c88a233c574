/*
 * Shows a grid of categories through CategoryListAdapter; a tap asks MainActivity to move to that
 * category's page. The Category for this page comes from the "category" argument. When the pager
 * marks the fragment visible, it sets the action bar title to that category's name and stops the
 * host's progress bar. onResume repeats this with the last hint it received.
 */
package com.solvofen.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solvofen.mobile.MainActivity;
import com.solvofen.mobile.R;
import com.solvofen.mobile.adapter.CategoryListAdapter;
import com.solvofen.mobile.data.Category;

/**
 * A tile per category; a tap shows that category's page in the main pager.
 */
public class CategoryListFragment extends Fragment implements CategoryListAdapter.OnCategoryClickListener {

    private Category category;
    /** As in CategoryFragment: the pager's last visibility hint, for the title in onResume. */
    private boolean mVisibleToUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator must supply a "category" argument; without arguments getArguments is null
        // and this line throws.
        category = (Category) getArguments().getSerializable("category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_category_list, container, false);
        // The fragment itself receives the tile clicks through onItemClick.
        gridView.setAdapter(new CategoryListAdapter(getActivity(), R.id.textView, this));
        return gridView;
    }

    /**
     * getAvailableCategories numbers the pages from 1, so sortOrder 1 is page 0.
     */
    @Override
    public void onItemClick(Category category) {
        ((MainActivity) getActivity()).moveToPosition(category.getSortOrder() - 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisibleToUser = isVisibleToUser;
        // The hint can arrive before the fragment is attached, while getActivity is null; then
        // only the flag is kept, and onResume applies it later.
        if (isVisibleToUser && getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(category.getName());
            ((MainActivity) getActivity()).stopLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored hint so the title and the progress bar are updated once an activity
        // is present.
        setUserVisibleHint(mVisibleToUser);
    }
}
