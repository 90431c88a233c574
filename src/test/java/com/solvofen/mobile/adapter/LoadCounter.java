/*
 * A NewsAdapterListener that only counts onLoadStart calls in starts, which the tests read and
 * reset by hand; the other callbacks do nothing.
 */
package com.solvofen.mobile.adapter;

import com.android.volley.VolleyError;
import com.solvofen.mobile.data.News;

/** Counts the loads that an adapter starts. */
class LoadCounter implements NewsAdapterListener {

    int starts;

    @Override
    public void onLoadError(VolleyError volleyError) {
    }

    @Override
    public void onLoadStart() {
        starts++;
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onItemClick(News item) {
    }
}
