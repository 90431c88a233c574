/*
 * Home page variant of CategoryFragment, with its own layout holding a bottom banner and two
 * buttons that start the loader and ask the activity to move to another position. Before
 * HomeNewsAdapter is started, a sticky list is fetched from a fixed address, or reused if already
 * held, and its first item becomes the grid header. Whether that fetch succeeds or fails, the grid
 * then gets the adapter once and the adapter is started. Load errors show a dialog that closes the
 * activity only when the category's display type is "home". An idle scroll also shows or hides the
 * bottom banner.
 */
package com.solvofen.mobile.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.MainActivity;
import com.solvofen.mobile.R;
import com.solvofen.mobile.adapter.HomeNewsAdapter;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.screen.DetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends CategoryFragment {
    private View bottomBanner;
    /**
     * Last visible position at the previous idle scroll; it starts at 0.
     */
    private int mLastVisibleItem = 0;
    private View mHotNewsButton;
    private View mCategoryListButton;
    /**
     * Null until the sticky request answers and empty after a network error, so a later view
     * requests again; items parsed before a parse failure stay here.
     */
    private ArrayList<News> stickies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Replaces the parent's view setup rather than extending it, so the parent's header flag
        // is not used.
        View view = inflater.inflate(R.layout.fragment_home, container,
                false);
        mPullToRefreshGridView = (PullToRefreshStaggeredGridView) view
                .findViewById(R.id.grid_view);
        mGridView = (StaggeredGridView) mPullToRefreshGridView
                .findViewById(R.id.gridviewPtr);
        bottomBanner = view.findViewById(R.id.bottom_banner);
        mHotNewsButton = view.findViewById(R.id.hotnews_list);
        mHotNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).startLoading();
                ((MainActivity)getActivity()).moveToPosition(3);
            }
        });
        mCategoryListButton = view.findViewById(R.id.category_list);
        mCategoryListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).startLoading();
                ((MainActivity) getActivity())
                        .moveToPosition(4);
            }
        });
        // category was set by the parent's onCreate, which runs before this method.
        mAdapter = new HomeNewsAdapter(getActivity(), R.id.txtTitle,category);
        mGridView.setOnScrollListener(this);
        mGridView.setOnItemClickListener(this);
        mAdapter.setListener(this);
        // The adapter is not started here; loadSticky starts it after the sticky step, whatever
        // its outcome.
        loadSticky();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates, so the category is still read from the arguments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadStart() {
        Log.d("LOADER", "Start HOME");
        // Checks for a detached fragment directly instead of catching the failure.
        if (getActivity() != null) ((MainActivity) getActivity()).startLoading();
    }

    @Override
    public void onLoadEnd() {
        // Unlike the parent, no header or adapter is attached here, because loadSticky handles
        // both.
        try {
            // This will make sure loader is going to be hid
            ((MainActivity) getActivity()).stopLoading();

            ((MainActivity) getActivity()).hideFlashScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadError(VolleyError error) {
        // Only the "home" display type shows a dialog, while the page is still in its activity, and
        // OK there finishes the activity. Other types just log. getDisplayType() must not be null.
        if (category.getDisplayType().equals("home") && getActivity() != null) {
            ((MainActivity) getActivity()).hideFlashScreen();
            // PopUp show alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.network_error_home);
            builder.setPositiveButton(R.string.btn_ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getActivity() is read at tap time; OK ends the whole activity.
                            getActivity().finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Logged for every display type, whether or not a dialog was shown.
        Log.d("LOADER",error.toString());
    }
    
    private void loadSticky(){
        // Reuses stickies already fetched, e.g. when the view is created again; the new grid gets
        // the header and then the adapter.
        if (stickies != null && stickies.size() > 0) {
            if (mGridView.getAdapter() == null) {
                addStickyView();
                mGridView.setAdapter(mAdapter);
            }
            mAdapter.start();
        } else {
            // The response must be an object with an "Items" array. On a parse error the grid
            // shows without a header, as on a network error.
            StringRequest request = new StringRequest(
                    "http://data.newsportal.example/chuyenmuc/70.bld",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                // A new list for each response, replacing any earlier one.
                                stickies = new ArrayList<News>();
                                JSONObject jsonObject = new JSONObject(s);
                                JSONArray items = jsonObject
                                        .getJSONArray("Items");
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    News news = new News();
                                    news.setId(item.getInt("DistributionID"));
                                    news.setTitle(item.getString("Title"));
                                    news.setDescription(item
                                            .getString("Description"));
                                    news.setImageUrl(item.getString("Avatar"));
                                    news.setLink(String
                                            .format("http://data.newsportal.example/tinbai/%s.bld",
                                                    news.getId()));
                                    stickies.add(news);
                                }
                                // The header is added before the adapter is set below, and only
                                // when parsing finished.
                                addStickyView();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Attaches the adapter only if the grid has none, so it is never set
                            // twice.
                            if (mGridView.getAdapter() == null) {
                                mGridView.setAdapter(mAdapter);
                            }
                            mAdapter.start();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // An empty list makes addStickyView draw nothing and lets a later view
                            // request the stickies again.
                            stickies = new ArrayList<News>();
                            if (mGridView.getAdapter() == null) {
                                mGridView.setAdapter(mAdapter);
                            }
                            mAdapter.start();
                        }
                    });
            AppController.getInstance().getRequestQueue().add(request);
        }

    }

    /**
     * Builds a full-width header from the first sticky item, with the full-width size suffix.
     * Nothing happens while the list is null or empty or the fragment is detached.
     */
    private void addStickyView() {
        String imageSizeString = AppController.getInstance()
                .getFullWidthImageSizeString();
        // make sure sticky news loaded finished
        if (stickies != null && stickies.size() > 0 && getActivity() != null) {
            View stickyItem = LayoutInflater.from(getActivity()).inflate(
                    R.layout.sticky_item, null, false);
            DynamicHeightImageView imageView = (DynamicHeightImageView) stickyItem
                    .findViewById(R.id.imageView);
            imageView.setHeightRatio(0.6666);
            imageView.setDefaultImageResId(R.drawable.news_df);
            TextView txtTitle = (TextView) stickyItem
                    .findViewById(R.id.txtTitle);

            // Only the first item is shown as the header; the others are sent as neighbours on a
            // tap.
            final News news = stickies.get(0);
            String imageUrl = news.getImageUrl();
            if (imageUrl != null) {
                imageUrl = imageUrl.replaceAll(" ", "%20");
                imageUrl = imageUrl.replaceAll("newsportal.example",
                        "static.newsportal.example");
                imageUrl += imageSizeString;
                imageView.setImageUrl(imageUrl, AppController.getInstance()
                        .getImageLoader());
                Log.d("URLSTICKY", imageUrl);
            }
            txtTitle.setText(news.getTitle().trim());

            View stickyContainer = stickyItem.findViewById(R.id.panel_content);
            stickyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Category stickyCat = Category.getByZoneId(70);
                    if (stickyCat != null) {
                        Intent i = new Intent(getActivity(),
                                DetailActivity.class);
                        i.putExtra("category", stickyCat);
                        i.putExtra("item", news);
                        // Sends the sticky list, not the adapter's list as the parent does.
                        i.putExtra("category_items", stickies);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.in,
                                R.anim.out);
                    } else {
                        Toast.makeText(getActivity(), "Không thể kết nối",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mGridView.addHeaderView(stickyItem);
        }
    }
    
    /**
     * Same near-end loading as the parent, without its logging, plus the banner toggle.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Within the last two positions, e.g. with a count of 20, position 18 loads more.
            if (absListView.getLastVisiblePosition() >= absListView.getCount() - 2) {
                mAdapter.loadMore();
            }
            // The banner shows after scrolling down past the previous idle position and hides
            // otherwise, e.g. 5 then 9 shows, 9 then 9 hides.
            int lastVisibleItem = absListView.getLastVisiblePosition();
            if (lastVisibleItem > mLastVisibleItem) {
                bottomBanner.setVisibility(View.VISIBLE);
            } else {
                bottomBanner.setVisibility(View.GONE);

            }
            // Stored for comparison at the next idle scroll.
            mLastVisibleItem = lastVisibleItem;

        }
    }
}
