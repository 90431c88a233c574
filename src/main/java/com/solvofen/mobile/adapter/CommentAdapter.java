/*
 * Loads the comments on one news item page by page and shows each comment's author name, date and
 * text. start fetches page 1, and loadMore fetches the next page. onResponse appends the comments
 * it parses; an empty page sets last, which ends paging, and a network error steps the page number
 * back. Paging also stops at page 20.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.CommentItem;
import com.solvofen.mobile.data.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends ArrayAdapter<CommentItem> implements Response.Listener<String>, Response.ErrorListener {

	private News news;
	private int currentPage = 1;
	private LayoutInflater mLayoutInflater;
	/**
	 * Once set it is never reset, so this adapter never pages again.
	 */
	private boolean last = false;

	public CommentAdapter(Context context, int resource, News news) {	
		
		super(context, resource);
		this.news = news;
		
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void start() {
		
		// The comment URL is built from the news item's content id, not from its id.
		String url = String.format("http://data.newsportal.example/tinbai/%s/ykien/trang%s.bld", news.getContentId(), currentPage);
		AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
	}

	static class ViewHolder {
		public TextView txtName;
		public TextView txtDateTime;
		public TextView txtContent;		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {

			// With a null parent, the layout_ attributes on the root of comment_item are not
			// applied.
			convertView = mLayoutInflater.inflate(R.layout.comment_item, null, false);

			viewHolder = new ViewHolder();
			viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			viewHolder.txtDateTime = (TextView) convertView.findViewById(R.id.txtDateTime);
			viewHolder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
			
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommentItem item = getItem(position);

		viewHolder.txtName.setText(item.getAuthorName());
		viewHolder.txtDateTime.setText(item.getCreationDate());
		viewHolder.txtContent.setText(item.getContent());

		return convertView;
	}

	@Override
	public void onResponse(String response) {

		try {

			JSONArray result = new JSONArray(response);
			
			// an empty page means there are no more comments
			if (result.length() == 0) {
				last = true;
			}
			else {

				for (int i = 0; i < result.length(); i++) {

					JSONObject comment = result.getJSONObject(i);

                    // Each JSON object is turned into a CommentItem by CommentItem.fromJson.
                    add(CommentItem.fromJson(comment));
				}

				notifyDataSetChanged();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * A network error shows nothing, leaves last false and steps the page number back, so the next
	 * loadMore requests the failed page again.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		currentPage--;
	}

	public void loadMore() {

		// Starting at page 1, the last call that sends a request moves from page 19 to page 20, so
		// at most 20 pages are loaded.
		if (!last && currentPage != 20) {

			currentPage++;
			
			String url = String.format("http://data.newsportal.example/tinbai/%s/ykien/trang%s.bld", news.getContentId(), currentPage);
			AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
		}		
	}	
}
