/*
 * Mutable holder for one news item, with plain accessors and Parcelable support so it can travel
 * in Intent extras and fragment arguments, as SearchActivity and CommentFragment do. The parcel
 * constructor and writeToParcel must handle the same fields in the same order with the same types,
 * and booleans travel as the ints 1 and 0. viewCount, subTitle, avatarDescription and the three
 * has flags have setters but no getters.
 */
package com.solvofen.mobile.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item: the feed fields, then the article fields that JsonNewsProvider fills in place.
 */
public class News implements Parcelable {

    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private String originalLink;
    private int viewCount;
    private String link;
    private int zoneId;
    private String subTitle;
    private String avatarDescription;
    private String content;
    private boolean hasVideos;
    private boolean hasAudio;
    private boolean hasPhotos;
    private String pubDate;
    private String author;
    private int contentId;

    /**
     * Leaves every int at 0, every boolean false and every string null.
     */
    public News() {
    }

    private News(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A new field has to go in at the same
        // position in both methods, or every later field is read from the wrong slot.
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        originalLink = in.readString();
        viewCount = in.readInt();
        link = in.readString();
        zoneId = in.readInt();
        subTitle = in.readString();
        avatarDescription = in.readString();
        content = in.readString();
        // Any non-zero int reads as true, matching the 1 written for true.
        hasVideos = in.readInt() != 0;
        hasAudio = in.readInt() != 0;
        hasPhotos = in.readInt() != 0;
        pubDate = in.readString();
        author = in.readString();
        contentId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip.
        out.writeString(title);
        out.writeString(description);
        out.writeString(imageUrl);
        out.writeString(originalLink);
        out.writeInt(viewCount);
        out.writeString(link);
        out.writeInt(zoneId);
        out.writeString(subTitle);
        out.writeString(avatarDescription);
        out.writeString(content);
        out.writeInt(hasVideos ? 1 : 0);
        out.writeInt(hasAudio ? 1 : 0);
        out.writeInt(hasPhotos ? 1 : 0);
        out.writeString(pubDate);
        out.writeString(author);
        out.writeInt(contentId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The framework looks up a public static final field named CREATOR to rebuild News objects
     * from a parcel.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setAvatarDescription(String avatarDescription) {
        this.avatarDescription = avatarDescription;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasVideos(boolean hasVideos) {
        this.hasVideos = hasVideos;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasPhotos(boolean hasPhotos) {
        this.hasPhotos = hasPhotos;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
