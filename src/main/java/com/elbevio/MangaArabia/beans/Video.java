/*
 * Makes a Video passable in Intents and Bundles: writeToParcel writes id, title, image and url,
 * and the Parcel constructor reads them back in that order.
 */
package com.elbevio.MangaArabia.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the videos tab: image is the thumbnail URL, url the video file.
 */
public class Video implements Parcelable {
    private int id;
    private String title;
    private String image;
    private String url;

    /**
     * Reads must mirror writeToParcel's order exactly; reordering either side shifts every field
     * that follows.
     */
    protected Video(Parcel in) {
        id = in.readInt();
        title = in.readString();
        image = in.readString();
        url = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Videos, and arrays of them, from a Parcel.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(url);
    }
}
