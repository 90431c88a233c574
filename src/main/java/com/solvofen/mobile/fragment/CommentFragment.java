/*
 * Lists the comments of the News item passed to newInstance. onCreateView builds a plain ListView
 * with a CommentAdapter and starts the first load, and more is requested whenever scrolling comes
 * to rest with the last row on screen. Create the fragment through newInstance, since onCreateView
 * reads the "item" argument it stores.
 */
package com.solvofen.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solvofen.mobile.R;
import com.solvofen.mobile.adapter.CommentAdapter;
import com.solvofen.mobile.data.News;

/**
 * Lists an article's comments, loading the next page when the list is scrolled to its end.
 */
public class CommentFragment extends DialogFragment implements AbsListView.OnScrollListener {

    private CommentAdapter mAdapter;

    public static CommentFragment newInstance(News news) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        // Stored as a Parcelable so the arguments survive when the framework recreates the
        // fragment.
        args.putParcelable("item", news);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Needs the fragment to be shown as a dialog; when it is embedded, getDialog returns null.
        getDialog().setTitle(R.string.comments);
        ListView listView = new ListView(getActivity());
        mAdapter = new CommentAdapter(getActivity(), R.id.txtContent,
                getArguments().getParcelable("item"));
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(this);
        // The first load starts only after the adapter is attached to the list.
        mAdapter.start();
        return listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // With 20 rows the last index is 19: coming to rest with row 19 on screen calls loadMore,
        // while resting with row 18 last does not.
        if (scrollState == SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() >= absListView.getCount() - 1) {
            mAdapter.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
}
