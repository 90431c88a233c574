/*
 * Fetches a JSON array of news items from a fixed address when the view is created and parses each
 * entry into a News object kept in mDataHolder. drawItems then lays the items out in a FlowLayout:
 * the first and eighth items become full-width cards, and every other item becomes a column card,
 * with two columns in portrait and three in landscape. Tapping any card opens DetailActivity with
 * the tapped item and the whole parsed list. The pager's visibility hint is stored so that the
 * action bar title and the activity's loader can be updated when data arrives, when the page
 * becomes visible, or on resume.
 */
package com.solvofen.mobile.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.MainActivity;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.DataService;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.layouts.FlowLayout;
import com.solvofen.mobile.screen.DetailActivity;
import com.solvofen.mobile.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryCoverFragment extends Fragment implements
        Response.ErrorListener, Response.Listener<String> {
    /**
     * Receives every card that drawItems creates; cards are only appended to it here.
     */
    private FlowLayout container;
    private LayoutInflater mLayoutInflater;
    /**
     * Size suffix appended to column image URLs. It is read in onCreateView, before any card is
     * built.
     */
    private String imageSizeString = null;
    /**
     * Size suffix appended to full-width image URLs, read at the same time as the column suffix.
     */
    private String fullWidthImageSizeString = null;
    /**
     * Parsed items in server order. The same list is sent whole as the category_items extra when a
     * card is tapped.
     */
    private ArrayList<News> mDataHolder = new ArrayList<News>();
    /** As in CategoryFragment: the pager's last visibility hint, for the title in onResume. */
    private boolean mVisibleToUser;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_cover, parent, false);
        container = (FlowLayout) view.findViewById(R.id.container);
        // Both suffixes are read before the request is queued, so they are already set when a
        // response builds cards.
        imageSizeString = AppController.getInstance().getImageSizeString();
        fullWidthImageSizeString = AppController.getInstance().getFullWidthImageSizeString();
        // This fragment handles both success and error, and errors are ignored. mDataHolder is
        // cleared here, so a new view shows only the answer of its own request.
        mDataHolder.clear();
        // Volley delivers the response and error callbacks on the main thread, so onResponse can
        // touch views directly.
        AppController.getInstance()
                .getRequestQueue()
                .add(new StringRequest("http://data.newsportal.example/tinnoibat.bld", this,
                        this));
        return view;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The body must be a top-level JSON array. A missing key or a wrong type throws and is
            // caught below, so items parsed before the failure stay in mDataHolder but nothing is
            // drawn.
            JSONArray items = new JSONArray(response);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                News news = new News();
                news.setId(item.getInt("DistributionID"));
                news.setTitle(item.getString("Title"));
                news.setDescription(item.getString("Description"));
                news.setImageUrl(item.getString("Avatar"));
                // The detail link is built from the id, e.g. id 123 gives ".../tinbai/123.bld".
                news.setLink(String.format(
                        "http://data.newsportal.example/tinbai/%s.bld",
                        news.getId()));
                news.setOriginalLink(item.getString("OriginUrl"));
                news.setViewCount(item.getInt("Views"));
                news.setZoneId(item.getInt("ZoneID"));
                mDataHolder.add(news);
            }
            // Uses the container width as measured at the moment the response arrives.
            drawItems(container.getWidth());
            // The loader is stopped only while this page is visible; otherwise setUserVisibleHint
            // stops it once the page is shown.
            if (mVisibleToUser) ((MainActivity) getActivity()).stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * width is the container's full width in pixels. With 24 px margins and a width of 1080 in
     * portrait, the column width is (1080 - 3 * 24) / 2 = 504 px.
     */
    public void drawItems(int width) {
        if (mDataHolder == null || mDataHolder.size() == 0)
            return;
        // The numCols + 1 margins cover the gap left of the first column, between columns and
        // right of the last one.
        int numCols = 2;
        if (isLandscape())
            numCols = 3;
        int margins = CommonUtils.dpToPx(getActivity(), 8);
        width = (width - (numCols + 1) * margins) / numCols;
        int i = 0;
        // Every card opens under this one category, with its name replaced by the hot_news string.
        final Category hotnews = Category.getById(161);
        hotnews.setName(getString(R.string.hot_news));
        for (final News news : mDataHolder) {
            View v;
            // items 0 and 7 are shown full width, the rest in columns
            if (i != 0 && i != 7) {
                v = createSimpleView(news);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(hotnews, news);
                    }
                });
                // Column cards get the computed width, with the margin as horizontal spacing
                // between them.
                final FlowLayout.LayoutParams layoutParams = new
                        FlowLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setHorizontalSpacing(margins);
                v.setLayoutParams(layoutParams);
                container.addView(v);
            } else {
                v = createStickyView(news);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(hotnews, news);
                    }
                });
                // Full-width cards fill the container's width and wrap their content's height.
                LinearLayout.LayoutParams layoutParams = new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                container.addView(v, layoutParams);
            }
            i++;
        }
    }

    /**
     * Sends the whole list so DetailActivity receives the tapped item together with its
     * neighbours.
     */
    private void onItemClick(Category category, News news) {
        Intent i = new Intent(getActivity(), DetailActivity.class);
        i.putExtra("category", category);
        i.putExtra("item", news);
        i.putExtra("category_items", mDataHolder);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.in, R.anim.out);
    }

    /**
     * Full-width card using the full-width size suffix. Title and description are set only when the
     * item has an image URL.
     */
    private View createStickyView(News news) {
        // Inflated without a parent; drawItems sets the layout params afterwards.
        View v = mLayoutInflater.inflate(R.layout.cover_sticky_item, null, false);
        DynamicHeightImageView imageView = (DynamicHeightImageView) v
                .findViewById(R.id.imageView);
        // The image height follows its width, e.g. a 504 px wide image is about 336 px tall.
        imageView.setHeightRatio(0.6666);
        imageView.setDefaultImageResId(R.drawable.news_df);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txtDescription = (TextView) v.findViewById(R.id.txtDescription);
        String imageUrl = news.getImageUrl();
        if (imageUrl != null) {
            // Spaces are encoded, the host is rewritten to the static host, and the full-width
            // suffix is appended.
            imageUrl = imageUrl.replaceAll(" ", "%20");
            imageUrl = imageUrl.replaceAll("newsportal.example",
                    "static.newsportal.example");
            imageUrl += fullWidthImageSizeString;
            imageView.setImageUrl(imageUrl, AppController.getInstance()
                    .getImageLoader());
            txtTitle.setText(news.getTitle());
            // findViewById returns null when the layout has no such view, so the description is
            // set only if the view exists.
            if (txtDescription != null) {
                txtDescription.setText(CommonUtils.cleanHtml(news
                        .getDescription()));
            }
        }
        return v;
    }

    /**
     * Column card using the column size suffix, with a category label from the item's zone.
     */
    private View createSimpleView(News news) {
        View v = mLayoutInflater.inflate(R.layout.cover_item, null, false);
        DynamicHeightImageView imageView = (DynamicHeightImageView) v
                .findViewById(R.id.imageView);
        // Same 0.6666 height ratio as the full-width card.
        imageView.setHeightRatio(0.6666);
        imageView.setDefaultImageResId(R.drawable.news_df);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txtCategory = (TextView) v.findViewById(R.id.txtCategory);
        String imageUrl = news.getImageUrl();
        if (imageUrl != null) {
            imageUrl = imageUrl.replaceAll(" ", "%20");
            // Same URL rewriting as the full-width card, but with the column size suffix.
            imageUrl = imageUrl.replaceAll("newsportal.example",
                    "static.newsportal.example") + imageSizeString;
            imageView.setImageUrl(imageUrl,
                    AppController.getInstance().getImageLoader());
            // Multiplies each colour channel by 150/255, about 0.59, which darkens the image
            // behind its text.
            imageView.setColorFilter(Color.rgb(150, 150, 150),
                    PorterDuff.Mode.MULTIPLY);
            txtTitle.setText(news.getTitle());
            // When no category matches the zone, the label keeps its layout default.
            Category cat = DataService.getInstance().getCategoryByZoneId(news.getZoneId());
            if (cat != null) {
                txtCategory.setText(cat.getName().toUpperCase());
            }
        }
        return v;
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept so that onResume can apply the last hint again.
        mVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(getResources().getString(R.string.hot_news));
            // If the data arrived while the page was hidden, the loader is stopped now.
            if (!mDataHolder.isEmpty()) ((MainActivity) getActivity()).stopLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored hint again, now that the activity is available.
        setUserVisibleHint(mVisibleToUser);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the title again after a configuration change, but only while this page is visible.
        if (getUserVisibleHint()) {
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(getResources().getString(R.string.hot_news));
        }
    }
}
