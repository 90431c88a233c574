/*
 * An ArrayAdapter that pulls keyword search results page by page from a JSON endpoint through the
 * shared Volley queue. It shows each result as a row with an image, a title and a plain-text
 * description. start, refresh and loadMore build the same URL from the encoded keyword and
 * currentPage, and each queues a StringRequest that reports back to this adapter's onResponse or
 * onErrorResponse. onResponse appends parsed items to both the adapter and mDataHolder, and
 * derives the maxPage that loadMore pages against. A NewsAdapterListener, when set, hears load
 * start, end and failure, and row taps.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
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
import com.solvofen.mobile.AppController;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.News;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchAdapter extends ArrayAdapter<News>  implements Response.Listener, Response.ErrorListener{

    /**
     * Holds the URL-encoded keyword, so "a b" is stored as "a+b" and goes into the query string
     * unchanged.
     */
    protected String mKeyword="";
    /**
     * Set to true only by start and cleared by both callbacks; refresh reads it to skip work while
     * a start load runs.
     */
    protected boolean isRunning=false;
    /**
     * Mirrors the adapter's items in arrival order; refresh clears it, but setData adds only to
     * the adapter and not here.
     */
    protected ArrayList<News> mDataHolder=new ArrayList<News>();
    protected final LayoutInflater mLayoutInflater;
    /**
     * One-based page number; loadMore raises it before building the URL, so it names the page last
     * asked for.
     */
    protected int currentPage=1;
    /**
     * Stays 0 until a response is parsed, so before that loadMore's check 1 < 0 fails and nothing
     * is requested.
     */
    protected int maxPage;
    protected NewsAdapterListener listener;
    /**
     * Only the most recently queued request is kept, so cancel reaches just that one.
     */
    protected Request request;
    /**
     * Suffix appended to every rewritten image URL in getView.
     */
    private String imageSizeString=null;


    public SearchAdapter(Context context, int resource, String keyword) {
        super(context, resource);
        try {
            this.mKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageSizeString = AppController.getInstance().getImageSizeString();
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        // A recycled row keeps its ViewHolder in the view tag, so the child lookups run only when
        // a row is first inflated.
        ViewHolder viewHolder = null;
        View resultView = convertView;
        if (resultView == null) {
            resultView = mLayoutInflater.inflate(R.layout.search_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imageView = (DynamicHeightImageView) resultView.findViewById(R.id.imageView);
            // The default drawable shows until the loader delivers the image for the URL set
            // below.
            viewHolder.imageView.setDefaultImageResId(R.drawable.news_df);
            viewHolder.txtTitle=(TextView) resultView.findViewById(R.id.txtTitle);
            viewHolder.txtDescription = (TextView) resultView.findViewById(R.id.txtDescription);

            resultView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) resultView.getTag();
        }


        final News news = getItem(position);


        String imageUrl=news.getImageUrl();
        Log.d("URL",imageUrl);

        if(imageUrl!=null) {
            imageUrl=imageUrl.replaceAll(" ", "%20");
            imageUrl=imageUrl.replaceAll("newsportal.example","static.newsportal.example")+imageSizeString;
            Log.d("URL",imageUrl);
            viewHolder.imageView.setImageUrl(imageUrl, AppController.getInstance().getImageLoader());
        }

        viewHolder.txtTitle.setText(news.getTitle().trim());
        // Html.fromHtml drops the markup, and unescapeHtml4 then decodes any entities left in the
        // resulting text.
        viewHolder.txtDescription.setText( StringEscapeUtils.unescapeHtml4(Html.fromHtml(news.getDescription()).toString()));


        // The listener is set again on each bind, so a recycled row reports the item it currently
        // shows; the field is read at click time.
        resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onItemClick(news);
                }
            }
        });

        return resultView;
    }

    /**
     * Requests whatever currentPage holds, with 12 items per page, and marks the adapter as
     * running once the request is queued.
     */
    public void start(){
        if (listener != null) {
            listener.onLoadStart();
        }
        String url = String.format("http://data.newsportal.example/timkiem.bld?keyword=%s&page=%s&top=%s", mKeyword, currentPage, 12);
        Log.d("SEARCHURL", url);
        request = AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
        isRunning = true;
    }

    public void cancel(){
        if (request!=null) {
            request.cancel();
        }
    }

    /**
     * Skipped while a start() load is still running. Otherwise it drops the answer of a page still
     * loading and all items, and reloads page 1. It does not set isRunning itself.
     */
    public void refresh() {
        if (!isRunning) {
            cancel();
            mDataHolder.clear();
            clear();
            currentPage = 1;
            if (listener != null) {
                listener.onLoadStart();
            }

            String url = String.format("http://data.newsportal.example/timkiem.bld?keyword=%s&page=%s&top=%s", mKeyword, currentPage, 12);
            Log.d("SEARCHURL", url);
            request = AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
        }
    }

    public void loadMore(){
        // Stops past the last page or page 20: with maxPage 3, calls fetch pages 2 and 3 and later
        // calls do nothing. There is no isRunning check, so each call queues the next page.
        if (currentPage < maxPage && currentPage< 20) {
            if (listener != null) {
                listener.onLoadStart();
            }

            currentPage++;
            String url = String.format("http://data.newsportal.example/timkiem.bld?keyword=%s&page=%s&top=%s", mKeyword, currentPage, 12);
            Log.d("SEARCHURL", url);
            request = AppController.getInstance().getRequestQueue().add(new StringRequest(url, this, this));
        }
    }

    /**
     * A null list is ignored; addAll exists only from Honeycomb, so older platforms add items one
     * at a time.
     */
    public void setData(List<News> data) {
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
        // Clears the flag so refresh can run again after a failed load.
        isRunning = false;
        if (listener != null) {
            listener.onLoadError(volleyError);
        }
    }

    @Override
    public void onResponse(Object o) {
        // The StringRequest delivers the response body as a String.
        String content = o.toString();
        try {
            JSONObject mainObj = new JSONObject(content);
            // Pages hold the 12 items that each request asks for: Count 25 gives ceil(25 / 12.0) = 3
            // pages.
            double count=mainObj.getInt("Count");
            double pageSize=12;
            this.maxPage = (int) Math.ceil(count/pageSize);

            JSONArray array = mainObj.getJSONArray("Items");
            // Items are appended after those already present, so each page extends the list rather
            // than replacing it.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                News item = new News();
                item.setId(obj.getInt("DistributionID"));
                item.setTitle(obj.getString("Title"));
                item.setDescription(obj.getString("Description"));
                item.setImageUrl(obj.getString("Avatar"));
                item.setOriginalLink(obj.getString("OriginUrl"));
                item.setViewCount(obj.getInt("Views"));
                // The detail link is built from the id, e.g. id 42 gives ".../tinbai/42.bld".
                item.setLink(String.format("http://data.newsportal.example/tinbai/%s.bld", item.getId()));

                mDataHolder.add(item);
                add(item);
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
        // Runs after both the success and the parse-failure paths.
        isRunning = false;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<News> getDataHolder() {
        return mDataHolder;
    }

    public void setDataHolder(ArrayList<News> mDataHolder) {
        this.mDataHolder = mDataHolder;
    }

    public NewsAdapterListener getListener() {
        return listener;
    }

    public void setListener(NewsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the three child views that getView fills on each bind.
     */
    static class ViewHolder {
        DynamicHeightImageView imageView;
        TextView txtTitle;
        TextView txtDescription;
    }

    public void setImageSizeString(String imageSizeString){
        this.imageSizeString = imageSizeString;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Only re-encodes the keyword; currentPage and the items already loaded are kept.
     */
    public void setKeyword(String keyword) {
        try {
            this.mKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
