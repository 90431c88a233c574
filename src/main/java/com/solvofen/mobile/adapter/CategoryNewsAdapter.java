/*
 * Loads the news of one category through Volley, parses the JSON answers into News objects and
 * shows them as grid cells with an image and a title. start asks for the first page, refresh
 * reloads it, and loadMore asks for the following pages by zone id. Every answer arrives at
 * onResponse or onErrorResponse, which report to the NewsAdapterListener. The first item of page 1
 * is held apart as the sticky news and is not added to the adapter, while mDataHolder records
 * every parsed item, the sticky one included.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.etsy.android.grid.util.DynamicHeightTextView;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryNewsAdapter extends ArrayAdapter<News> implements Response.Listener, Response.ErrorListener {

	protected final LayoutInflater mLayoutInflater;

	/**
	 * Set by start and cleared by both answer callbacks; refresh does nothing while it is true.
	 */
	protected boolean isRunning = false;
	protected ArrayList<News> mDataHolder = new ArrayList<News>();
	protected Category category;
	protected int currentPage = 1;
	/**
	 * Stays 0 until the first answer arrives, so a loadMore before then does nothing, because 1 <
	 * 0 is false.
	 */
	protected int maxPage;
	private News stickyNews;	
	/**
	 * A suffix appended to every image URL.
	 */
	protected String imageSizeString = null;
	/**
	 * The most recent request, kept so that cancel can stop it.
	 */
	protected Request request;
	
	protected NewsAdapterListener listener;
	
	public CategoryNewsAdapter(Context context, final int resource, Category category) {
		super(context, resource);

		this.category = category;
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageSizeString = AppController.getInstance().getImageSizeString();
	}

	static class ViewHolder {
		DynamicHeightImageView imageView;
		DynamicHeightTextView txtTitle;
		TextView txtCategory;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.category_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (DynamicHeightImageView) convertView.findViewById(R.id.imageView);
			viewHolder.imageView.setDefaultImageResId(R.drawable.news_df);
			// A height ratio of 0.6666 makes the image about two thirds as tall as it is wide, a
			// 3:2 frame.
			viewHolder.imageView.setHeightRatio(0.6666);				

			viewHolder.txtTitle = (DynamicHeightTextView) convertView.findViewById(R.id.txtTitle);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final News news = getItem(position);
        String imageUrl = news.getImageUrl();

        Log.d("URL", imageUrl);

		if (imageUrl != null) {
            // Spaces become %20 so the URL is valid. The host is then rewritten and the size
            // suffix appended.
            imageUrl = imageUrl.replaceAll(" ", "%20");
			imageUrl = imageUrl.replaceAll("newsportal.example", "static.newsportal.example") + imageSizeString;
            Log.d("URL", imageUrl);
			viewHolder.imageView.setImageUrl(imageUrl, AppController.getInstance().getImageLoader());
		}

		viewHolder.txtTitle.setText(news.getTitle().trim());		
		
		// A new listener is set on every bind, so a recycled cell reports the news item it holds
		// now.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(news);
                }
			}
		});

		return convertView;
	}

	public void start() {
        if (listener != null) listener.onLoadStart();

        // start appends top=12, while refresh requests the bare data URL.
        String url = this.category.getDataUrl() + "?top=12";
        Log.d("URL", url);
        // This adapter is both the success listener and the error listener of the request.
        this.request = AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
		isRunning = true;
	}

    public void cancel() {
        if (request != null) request.cancel();
    }

	/**
	 * Drops the answer of a page still loading, clears both mDataHolder and the adapter, and
	 * reloads the category's data URL as page 1.
	 */
	public void refresh() {
		
		if (!isRunning) {
			cancel();
			this.mDataHolder.clear();
			clear();
			currentPage = 1;
			if (listener != null) listener.onLoadStart();
			request = AppController.getInstance().getRequestQueue().add(new StringRequest(category.getDataUrl(), this, this));
		}		
	}
	
	public void loadMore() {

        // With a Count of 25, maxPage is 3, so pages 2 and 3 are requested and then no more. A
        // zone id of 0 is never paged, and the check currentPage < 20 stops at page 20.
        if (currentPage < maxPage) {
            if (category.getZoneId() != 0 && currentPage < 20) {
                if (listener != null) listener.onLoadStart();
                // The page number is advanced before the request is sent and is not stepped back
                // on error.
                currentPage++;

                String url = String.format("http://data.newsportal.example/chuyenmuc/%s/trang%s.bld?top=%s",
                        category.getZoneId(), currentPage, 12
                );

                Log.d("URL", url);

                request = AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
            }
        }
	}

	/**
	 * A null list is ignored. Items added here do not go into mDataHolder, and none is held apart
	 * as sticky.
	 */
	public void setData(final List<News> data) {
		if (data != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				addAll(data);
			}
			else {
				for (News entry : data) {
					add(entry);
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Clearing the flag lets refresh run again after a failure.
		isRunning = false;
        if (listener != null) listener.onLoadError(volleyError);
	}

	@Override
	public void onResponse(Object response) {

        String content = response.toString();

        try {
            JSONObject result = new JSONObject(content);

            // Pages hold the 12 items that each request asks for, rounded up: a Count of 25 gives
            // ceil(2.08) = 3. The float division keeps the fraction that integer division would drop.
            maxPage = (int) Math.ceil(result.getInt("Count") / 12f);

            JSONArray items = result.getJSONArray("Items");

            for (int i = 0; i < items.length(); i++) {

                JSONObject item = items.getJSONObject(i);

                News news = new News();

                news.setId(item.getInt("DistributionID"));
                news.setTitle(item.getString("Title"));
                news.setDescription(item.getString("Description"));
                news.setImageUrl(item.getString("Avatar"));
                news.setOriginalLink(item.getString("OriginUrl"));
                news.setViewCount(item.getInt("Views"));

                news.setLink(String.format("http://data.newsportal.example/tinbai/%s.bld", news.getId()));

                // mDataHolder receives every item, including the sticky one that the adapter
                // skips.
                mDataHolder.add(news);

                // the first item of the first page is shown separately as the sticky news
                if (i == 0 && currentPage == 1) {
                    stickyNews = news;
                }
                else {
                    add(news);
                }
            }

            notifyDataSetChanged();

            if (listener != null) listener.onLoadEnd();

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onLoadError(new ParseError(e));
        }

        // The flag is cleared after both a successful parse and a failed one.
        isRunning = false;
	}
	
	
	/**
	 * Returns the live list itself, so changes the caller makes show up here.
	 */
	public ArrayList<News> getDataHolder() {
		return mDataHolder;
	}

	public NewsAdapterListener getListener() {
		return listener;
	}

	public void setListener(NewsAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * Null until a first page has been parsed.
	 */
	public News getStickyNews() {
		return stickyNews;
	}
}
