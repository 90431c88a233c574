/*
 * Parses one comment object from JSON into three strings and exposes them read-only.
 */
package com.solvofen.mobile.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reader comment of an article.
 */
public class CommentItem {

    private String authorName;
    private String creationDate;
    private String content;

    public static CommentItem fromJson(JSONObject json) throws JSONException {
        CommentItem item = new CommentItem();
        // getString throws JSONException if any of the three keys is missing, so fromJson returns
        // either a complete item or nothing.
        item.authorName = json.getString("AuthorName");
        item.creationDate = json.getString("CreationDate");
        item.content = json.getString("Content");
        return item;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getContent() {
        return content;
    }
}
