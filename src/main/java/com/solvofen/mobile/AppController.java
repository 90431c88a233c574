/*
 * Registers this Application as a static singleton when it is created, initializes DBManager, and
 * lazily builds one Volley RequestQueue plus one ImageLoader on top of it whose bitmaps live in an
 * in-memory LRU cache. It also holds a MainActivity reference that callers set and read, builds
 * width query suffixes for image URLs from the screen width, and opens the settings screen or the
 * about dialog on a given activity. getInstance returns null until onCreate has run.
 */
package com.solvofen.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.solvofen.mobile.data.DBManager;
import com.solvofen.mobile.screen.SettingActivity;

/**
 * The application: holds the shared Volley queue and image loader, and the main screen that other
 * screens move.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance is non-null for the rest of onCreate,
        // DBManager.initialize included, and from then on.
        mInstance = this;
        DBManager.initialize(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on first use with the application context rather than an activity's, so the
            // queue does not keep a screen alive.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // The support LruCache counts entries unless sizeOf is overridden, so this keeps up to
            // 50 bitmaps whatever their byte size.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(50);
            // Going through getRequestQueue makes the loader share the single queue, creating it
            // if needed.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    /**
     * The size suffix for images shown in a column: half the screen width.
     */
    public String getImageSizeString() {
        // Integer division: a 1080-pixel-wide screen gives "?width=540", and a 1081-pixel one also
        // gives 540.
        return "?width=" + getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * The size suffix for images shown across the whole screen width.
     */
    public String getFullWidthImageSizeString() {
        return "?width=" + getResources().getDisplayMetrics().widthPixels;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void showSettingScreen(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public void showAboutDialog(Activity activity) {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException version stays "", and the dialog below still shows with an
            // empty version.
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.version, version))
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }
}
