/*
 * An eagerly created singleton that serves categories from the local table. It keeps the full list
 * in memory after the first successful read, and fills a zone-to-category map as lookups happen.
 * getAvailableCategories filters that list with shouldShow and renumbers what it keeps.
 * updateUserCategory writes the user's zone choices to the database, and clearCategoryCache has to
 * be called afterwards so that later reads see them.
 */
package com.solvofen.mobile.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataService {

    private static final String TAG = DataService.class.getSimpleName();
    private Map<Integer, Category> categoryMap;
    /**
     * A null value means not loaded yet; it is set only after a query that did not throw.
     */
    private ArrayList<Category> categoryCache;
    private static DataService ourInstance = new DataService();

    public static DataService getInstance() {
        return ourInstance;
    }

    private DataService() {
        categoryMap = new HashMap<Integer, Category>();
    }

    public List<Category> getAllCategories() {

        ArrayList<Category> categories;
        if (categoryCache != null) {
            categories = categoryCache;
        } else {

            categories = new ArrayList<Category>();

            SQLiteDatabase db = DBManager.getInstance().open();
            Cursor cursor = null;
            try {

                cursor = db.rawQuery("SELECT _id, ZoneID, title, itemUrl, sortOrder, displayType, showNavigation, avatar, level, parentId, alwaysShow, userShow FROM category ORDER BY sortOrder", null);
                if (cursor.moveToFirst()) {
                    // sortOrder is set to the row's position, 1, 2, 3, and so on, in the query's
                    // order rather than taken from the column.
                    int count = 1;
                    do {
                        Category category = new Category(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), count++, cursor.getString(5) == null ? "" : cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11));
                        categories.add(category);
                    } while (cursor.moveToNext());
                }
                // Skipped when the query throws, so the cache stays null and the next call queries
                // again, while this call returns whatever rows were read.
                categoryCache = categories;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // Runs after the try on both paths, which balances the open above.
            if (cursor != null) cursor.close();
            DBManager.getInstance().close();
        }
        return categories;

    }

    public List<Category> getAvailableCategories() {
        ArrayList<Category> result = new ArrayList<Category>();
        List<Category> all = getAllCategories();
        int order = 1;
        for (Category category : all) {
            if (category.shouldShow()) {
                // Renumbers the shared cached objects themselves: if the visible categories hold
                // sortOrder 1, 3 and 4 in the full list, they become 1, 2 and 3, and
                // getAllCategories then returns them so changed.
                category.setSortOrder(order++);
                result.add(category);
            }
        }
        return result;
    }

    /**
     * Clears every current user choice first, then turns on userShow and ShowNavigation for each
     * zone id given; an empty list leaves no user choices at all.
     */
    public void updateUserCategory(ArrayList<String> zones) {

        SQLiteDatabase db = DBManager.getInstance().open();
        String sql = "UPDATE category SET userShow = 0, ShowNavigation = 0 WHERE userShow = 1";
        db.execSQL(sql);

        // Leaves categoryCache alone; objects already loaded keep their old flags until
        // clearCategoryCache drops them.
        sql = "UPDATE category SET userShow = 1, ShowNavigation = 1 WHERE ZoneId=?";
        for(String zid:zones){
            Log.d("DB",zid);
            db.execSQL(sql, new String[]{zid});
        }

        DBManager.getInstance().close();

    }

    public void clearCategoryCache(){
        categoryCache = null;
        categoryMap.clear();
    }

    public Category getCategoryByZoneId(int zoneId){
        // Only hits are stored, so a zone with no category rescans the whole list on each call.
        if(!categoryMap.containsKey(zoneId)){
            //search from category
            List<Category> all = getAllCategories();
            for(Category category:all){
                if(category.getZoneId()==zoneId){
                    categoryMap.put(zoneId,category);
                    return category;
                }
            }
        }
        else{
            return categoryMap.get(zoneId);
        }
        // Reached when no category has that zone id.
        return null;
    }
}
