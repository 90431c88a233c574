/*
 * A base for loaders that fetch one News item asynchronously: subclasses implement start and
 * report through the public listener, which can be null.
 */
package com.solvofen.mobile.data;

import com.android.volley.VolleyError;

public abstract class NewsProvider {
    public NewsProviderListener listener;

    public void setListener(NewsProviderListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public static interface NewsProviderListener {
        void onFinishLoading(News news);
        void onErrorLoading(VolleyError error);
        void onStartLoading();
    }
}
