/*
 * Shows one category's news in a pull-to-refresh staggered grid backed by CategoryNewsAdapter,
 * which loads the data and reports back through the NewsAdapterListener callbacks. The category
 * comes from the fragment arguments in onCreate, and a new adapter is created and started for each
 * new view. On the first onLoadEnd for a view, a header card is built from the adapter's sticky
 * item and then the adapter is attached to the grid. Stopping a scroll near the end asks the
 * adapter for more items. The pager's visibility hint, stored in a field, sets the action bar
 * title to the category name; HomeFragment extends this class.
 */
package com.solvofen.mobile.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.MainActivity;
import com.solvofen.mobile.R;
import com.solvofen.mobile.adapter.CategoryNewsAdapter;
import com.solvofen.mobile.adapter.NewsAdapterListener;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.screen.DetailActivity;

public class CategoryFragment extends Fragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, NewsAdapterListener {

    /**
     * Used only as a log tag.
     */
    private static final String TAG = "StaggeredGridActivity";
    protected PullToRefreshStaggeredGridView mPullToRefreshGridView;
    protected StaggeredGridView mGridView;
    protected Category category;
    protected CategoryNewsAdapter mAdapter;
    /**
     * Reset for each new view so that each new grid gets its own header and adapter.
     */
    private boolean isHeaderAdded = false;
    /**
     * The pager may mark a page visible before it is attached, and the support library resets its
     * own hint when it restores a page, so the title waits for onResume with this copy.
     */
    private boolean mVisibleToUser;

    /**
     * Only logs; the category is read later, in onCreate, from the arguments.
     */
    public CategoryFragment() {
        Log.d("CREATE", Category.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a Serializable Category under
        // "category".
        this.category = (Category) getArguments().getSerializable(
                "category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container,
                false);
        mPullToRefreshGridView = (PullToRefreshStaggeredGridView) view
                .findViewById(R.id.grid_view);
        // The grid is looked up inside the pull-to-refresh wrapper.
        mGridView = (StaggeredGridView) mPullToRefreshGridView
                .findViewById(R.id.gridviewPtr);
        // The adapter is started here but not attached. onLoadEnd attaches it after the header is
        // in place, once for each new grid.
        isHeaderAdded = false;
        mAdapter = new CategoryNewsAdapter(getActivity(), R.id.txtTitle,
                category);
        mGridView.setOnScrollListener(this);
        mGridView.setOnItemClickListener(this);
        // The listener is set before start() so that callbacks from the first load have a
        // receiver.
        mAdapter.setListener(this);
        mAdapter.start();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long l) {
        // The grid's own item click only shows the position in a toast; opening an item goes
        // through the onItemClick(News) callback below.
        Toast.makeText(getActivity(), "Item Clicked: " + position,
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Loads more when scrolling stops within the last two positions, e.g. with a count of
            // 20, a last visible position of 18 or 19 triggers a load.
            if (absListView.getLastVisiblePosition() >= absListView.getCount() - 2) {
                mAdapter.loadMore();
                Log.d(TAG, "Load More:" + scrollState);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        Log.d(TAG, "onScroll firstVisibleItem:" + firstVisibleItem
                + " visibleItemCount:" + visibleItemCount + " totalItemCount:"
                + totalItemCount);
    }

    @Override
    public void onLoadStart() {
        Log.d("LOADER", "Start");
        // A failed cast or a detached fragment is caught here and only its message is logged.
        try {
            ((MainActivity) getActivity()).startLoading();
        } catch (Exception e) {
            Log.e("ERROR", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onLoadEnd() {
        Log.d("LOADER", "End");
        try {
            ((MainActivity) getActivity()).hideFlashScreen();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).stopLoading();
                // Adds the header and sets the adapter only once per view, on the first successful
                // call. Later calls only stop the loader.
                if (!isHeaderAdded) {
                    // The header goes in first, then the adapter. The flag stops later loads from
                    // adding the header or the adapter again.
                    addStickyView();
                    mGridView.setAdapter(mAdapter);
                    isHeaderAdded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog only informs; OK just dismisses it, and no reload is started. An error that
     * arrives after the page has left its activity shows nothing.
     */
    @Override
    public void onLoadError(VolleyError error) {
        if (getActivity() == null) return;
        // PopUp show alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.network_error);
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        error.printStackTrace();
    }

    @Override
    public void onItemClick(News item) {
        Intent i = new Intent(getActivity(), DetailActivity.class);
        i.putExtra("category", category);
        i.putExtra("item", item);
        i.putExtra("category_items", mAdapter.getDataHolder());
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.in, R.anim.out);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that onResume can set the title again.
        mVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(category.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored hint again once the fragment is resumed.
        setUserVisibleHint(mVisibleToUser);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the title again after a configuration change, but only while this page is visible.
        if (getUserVisibleHint()) {
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(category.getName());
        }
    }

    /**
     * Builds a full-width header from the adapter's sticky item. Nothing is added when there is no
     * sticky item or the fragment is detached.
     */
    private void addStickyView() {
        String imageSizeString = AppController.getInstance()
                .getFullWidthImageSizeString();
        if (mAdapter.getStickyNews() != null && getActivity() != null) {
            View stickyItem = LayoutInflater.from(getActivity()).inflate(
                    R.layout.category_sticky_item, null,
                    false);
            DynamicHeightImageView imageView = (DynamicHeightImageView) stickyItem
                    .findViewById(R.id.imageView);
            imageView.setHeightRatio(0.6666);
            imageView.setDefaultImageResId(R.drawable.news_df);
            TextView txtTitle = (TextView) stickyItem
                    .findViewById(R.id.txtTitle);

            final News news = mAdapter.getStickyNews();
            String imageUrl = news.getImageUrl();
            if (imageUrl != null) {
                // Spaces are encoded, the host is rewritten, and the full-width size suffix is
                // appended.
                imageUrl = imageUrl.replaceAll(" ", "%20");
                imageUrl = imageUrl.replaceAll("newsportal.example",
                        "static.newsportal.example");
                imageUrl += imageSizeString;
                imageView.setImageUrl(imageUrl, AppController.getInstance()
                        .getImageLoader());
                Log.d("URLSTICKY", imageUrl);
            }
            // getTitle() must not be null here, because it is trimmed before being shown.
            txtTitle.setText(news.getTitle().trim());

            View stickyContainer = stickyItem.findViewById(R.id.panel_content);
            // Only the panel_content area responds to taps, not the whole header.
            stickyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A header tap opens under the category for zone 70, not this fragment's
                    // category; if none is found, a short toast is shown.
                    Category stickyCat = Category.getByZoneId(70);
                    if (stickyCat != null) {
                        Intent i = new Intent(getActivity(),
                                DetailActivity.class);
                        i.putExtra("category", stickyCat);
                        i.putExtra("item", news);
                        // Sends the adapter's list as the neighbours, not a list of sticky items.
                        i.putExtra("category_items", mAdapter.getDataHolder());
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.in,
                                R.anim.out);
                    } else {
                        Toast.makeText(getActivity(), "Không thể kết nối",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The header goes onto the grid before onLoadEnd sets the adapter.
            mGridView.addHeaderView(stickyItem);
        }
    }
}
