/*
 * A variant of CategoryNewsAdapter for the home feed. Its answer is a plain JSON array, not an
 * object with Count and Items, and each item carries a zone id. Each cell shows the name of the
 * category found by that zone id. No sticky item is held back: every parsed item goes into both
 * mDataHolder and the adapter. loadMore pages through a fixed latest-news URL up to page 20
 * without using maxPage, because this answer has no count. start and refresh are inherited, so the
 * first page comes from the category's data URL.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.toolbox.StringRequest;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.etsy.android.grid.util.DynamicHeightTextView;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.DataService;
import com.solvofen.mobile.data.News;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeNewsAdapter extends CategoryNewsAdapter {

	public HomeNewsAdapter(Context context,	int resource, Category category) {
		super(context, resource, category);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	     
		ViewHolder viewHolder;
		if (convertView == null) {
			// A separate layout with a darker filter: gray 150 scales each channel to about 59%.
			// The filter is set once, when the view is inflated.
			convertView = mLayoutInflater.inflate(R.layout.cover_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (DynamicHeightImageView) convertView.findViewById(R.id.imageView);
			viewHolder.imageView.setDefaultImageResId(R.drawable.news_df);
			viewHolder.imageView.setHeightRatio(0.6666);

			viewHolder.txtTitle = (DynamicHeightTextView) convertView.findViewById(R.id.txtTitle);
			// The label view is found only in this subclass; the parent's getView never sets it.
			viewHolder.txtCategory = (TextView) convertView.findViewById(R.id.txtCategory);
			viewHolder.imageView.setColorFilter(Color.rgb(150,150,150), PorterDuff.Mode.MULTIPLY);

			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final News news = getItem(position);	  	
	    
	    String imageUrl = news.getImageUrl();

        Log.d("URL", imageUrl);

        if (imageUrl != null) {
            imageUrl = imageUrl.replaceAll(" ", "%20");
            // The same URL rewrite as in the parent: spaces are encoded, the host is changed and
            // the size suffix appended.
            imageUrl = imageUrl.replaceAll("newsportal.example", "static.newsportal.example") + imageSizeString;
            Log.d("URL", imageUrl);
            viewHolder.imageView.setImageUrl(imageUrl, AppController.getInstance().getImageLoader());
        }

	    viewHolder.txtTitle.setText(news.getTitle().trim());

		// The label comes from the item's zone id. If no category matches, the label is cleared,
		// so a recycled row shows no label of the item it held before.
		Category cat = DataService.getInstance().getCategoryByZoneId(news.getZoneId());

		if (cat != null) {
			viewHolder.txtCategory.setText(cat.getName().toUpperCase());
		} else {
			viewHolder.txtCategory.setText("");
		}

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

	@Override
	public void onResponse(Object response) {
		String content = response.toString();

		try {
			JSONArray items = new JSONArray(content);

			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);

				News news = new News();

				news.setId(item.getInt("DistributionID"));
				news.setTitle(item.getString("Title"));
				news.setDescription(item.getString("Description"));
				news.setImageUrl(item.getString("Avatar"));
                news.setLink(String.format("http://data.newsportal.example/tinbai/%s.bld", news.getId()));

                news.setOriginalLink(item.getString("OriginUrl"));
                news.setViewCount(item.getInt("Views"));

				// A missing ZoneID key throws a JSONException, which the catch below reports as a
				// ParseError.
				news.setZoneId(item.getInt("ZoneID"));

				mDataHolder.add(news);

				// Every item is added, so getStickyNews stays null for this adapter.
				add(news);
			}

			notifyDataSetChanged();

			if (listener != null) {
                listener.onLoadEnd();
            }

		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onLoadError(new ParseError(e));
			}
		}

		isRunning = false;
	}


	@Override
	public void loadMore() {

		// Starting from page 1, pages 2 to 20 are requested, one per call, whatever the feed
		// holds.
		if (currentPage < 20) {

            if (listener != null) {
                listener.onLoadStart();
            }

			// The page number is advanced before the request is sent and is not stepped back on
			// error.
			currentPage++;

			String url = String.format("http://data.newsportal.example/tinmoi/trang%s.bld?top=%s",
					currentPage, 12
					);

			request = AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
			
		}

	}
	
	
}
