/*
 * A SearchAdapter that starts with an empty keyword backs the list; the keyboard's search action
 * trims the text, sets it as the keyword and refreshes. Coming to rest at the last row loads more.
 * This activity is the adapter's NewsAdapterListener: it shows the progress bar while loading,
 * hides it on end or error, and shows a dialog on error. A tap opens DetailActivity with the
 * tapped item and the adapter's data holder.
 */
package com.solvofen.mobile.screen;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solvofen.mobile.R;
import com.solvofen.mobile.adapter.NewsAdapterListener;
import com.solvofen.mobile.adapter.SearchAdapter;
import com.solvofen.mobile.data.News;

/**
 * Searches the news by keyword and pages the results in a list; a tap opens the article pager
 * over the results.
 */
public class SearchActivity extends ActionBarActivity implements NewsAdapterListener,
        AbsListView.OnScrollListener {

    private SearchAdapter mAdapter;
    private View mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mProgressBar = findViewById(R.id.activity_bar);

        mAdapter = new SearchAdapter(this, R.id.txtTitle, "");
        // The listener is set before the list is attached to the adapter.
        mAdapter.setListener(this);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(this);

        ((TextView) findViewById(R.id.keyword)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so "  flood " searches for "flood".
                    mAdapter.setKeyword(v.getText().toString().trim());
                    mAdapter.refresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The same end-of-list rule as in CommentFragment: resting with the last index on screen
        // asks for the next page.
        if (scrollState == SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() >= absListView.getCount() - 1) {
            mAdapter.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadStart() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadEnd() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(VolleyError volleyError) {
        // The bar is hidden on error too, and the error is shown in a dialog with a single OK
        // button.
        mProgressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setMessage(R.string.network_error)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    @Override
    public void onItemClick(News item) {
        Intent i = new Intent(this, DetailActivity.class);
        i.putExtra("item", item);
        // Under "category_items" DetailActivity receives the whole result list to page through, as
        // ArticleRulesTest also builds it.
        i.putExtra("category_items", mAdapter.getDataHolder());
        startActivity(i);
        // Called right after startActivity, which is when overridePendingTransition takes effect.
        overridePendingTransition(R.anim.in, R.anim.out);
    }
}
