/*
 * Receives a news adapter's load start, load end or error, and taps on cells.
 */
package com.solvofen.mobile.adapter;

import com.android.volley.VolleyError;
import com.solvofen.mobile.data.News;

public interface NewsAdapterListener {
    public void onLoadError(VolleyError volleyError);
    public void onLoadStart();
    public void onLoadEnd();
    public void onItemClick(News item);
}
