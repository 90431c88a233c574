/*
 * A serializable value object for one row of the local SQLite category table, with two static
 * lookups that read a single row by ZoneID or by _id. Both lookups take their connection from
 * DBManager and map the SELECT's columns, in order, onto the twelve-argument constructor. They
 * pass a fixed sortOrder of 1 instead of column 4, and turn a null displayType into "". The three
 * int flags showNavigation, alwaysShow and userShow feed shouldShow, which decides whether the
 * category is listed.
 */
package com.solvofen.mobile.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;

public class Category implements Serializable{

    private int id;
    private int zoneId;
    private String name;
    private String dataUrl;
    private int sortOrder;
    private String displayType;
    /**
     * Treated as a flag: any nonzero value counts as on in shouldShow, as with alwaysShow and
     * userShow.
     */
    private int showNavigation;
    private String imageUrl;
    private int level;
    private int parentId;
    private int userShow;
    private int alwaysShow;

    /**
     * Every int field stays 0 here, so shouldShow returns false for such an object.
     */
    public Category(String name) {
        this.name = name;
    }

    /**
     * alwaysShow comes before userShow in the parameter list, matching columns 10 and 11 of the
     * SELECTs that call it.
     */
    public Category(int id, int zoneId, String name, String dataUrl, int sortOrder, String displayType, int showNavigation, String imageUrl, int level, int parentId, int alwaysShow, int userShow) {
        this.id = id;
        this.zoneId = zoneId;
        this.name = name;
        this.dataUrl = dataUrl;
        this.sortOrder = sortOrder;
        this.displayType = displayType;
        this.showNavigation = showNavigation;
        this.imageUrl = imageUrl;
        this.level = level;
        this.parentId = parentId;
        this.userShow = userShow;
        this.alwaysShow = alwaysShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public int getShowNavigation() {
        return showNavigation;
    }

    public void setShowNavigation(int showNavigation) {
        this.showNavigation = showNavigation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getAlwaysShow() {
        return alwaysShow;
    }

    public void setAlwaysShow(int alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public int getUserShow() {
        return userShow;
    }

    public void setUserShow(int userShow) {
        this.userShow = userShow;
    }

    /**
     * Returns the first row for the zone by sortOrder, or null when there is no row or the query
     * throws. The cursor and the database are closed again either way.
     */
    public static Category getByZoneId(int zoneId) {
        // open raises DBManager's shared counter; the close in finally lowers it again on every
        // path, including the early return.
        SQLiteDatabase db = DBManager.getInstance().open();
        Cursor cursor = null;
        try {

            cursor = db.rawQuery("SELECT _id, ZoneID, title, itemUrl, sortOrder, displayType, showNavigation, avatar, level, parentId, alwaysShow, userShow FROM category WHERE ZoneID = ? ORDER BY sortOrder", new String[]{String.valueOf(zoneId)});
            if (cursor.moveToFirst()) {
                // Rows come in sortOrder order, so this is the lowest one for the zone; column 4
                // is selected but a fixed 1 is passed as sortOrder.
                return new Category(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), 1, cursor.getString(5) == null ? "" : cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Category", e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            DBManager.getInstance().close();
        }
        return null;
    }

    /**
     * Does the same as getByZoneId, keyed on _id: it returns the first matching row, or null when
     * there is no row or the query throws. The cursor and the connection are released in finally.
     */
    public static Category getById(int id) {
        SQLiteDatabase db = DBManager.getInstance().open();
        Cursor cursor = null;
        try {

            cursor = db.rawQuery("SELECT _id, ZoneID, title, itemUrl, sortOrder, displayType, showNavigation, avatar, level, parentId, alwaysShow, userShow FROM category WHERE _id = ? ORDER BY sortOrder", new String[]{String.valueOf(id)});
            if (cursor.moveToFirst()) {
                return new Category(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), 1, cursor.getString(5) == null ? "" : cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Category", e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            DBManager.getInstance().close();
        }
        return null;
    }

    /**
     * Requires showNavigation to be nonzero and at least one of alwaysShow or userShow to be
     * nonzero. For example, 1, 0, 1 gives true, while showNavigation 0 gives false whatever the
     * other two hold.
     */
    public boolean shouldShow(){
        if(getShowNavigation()!=0&&(getAlwaysShow()!=0||getUserShow()!=0)){
            return true;
        }
        else{
            return false;
        }
    }
}
