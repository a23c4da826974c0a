/*
 * Model for one video row: onResolved loads the video's image into imgCont through
 * ItemProductBigView's static loadCover and sets its title, and a tap passes the same Video to the
 * listener.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.MangaArabia.beans.Video;
import com.elbevio.MangaArabia.listeners.OnItemClickedListener;

/**
 * One video (image, title); a tap hands the video to the listener.
 */
public class ItemVideoView {

    private Context mContext;
    private final Video video;
    private final OnItemClickedListener listener;

    ImageView imgCont;
    TextView txTitle;

    public ItemVideoView(Context context, Video video, OnItemClickedListener listener) {
        this.mContext = context;
        this.video = video;
        this.listener = listener;
    }

    public void onResolved() {
        ItemProductBigView.loadCover(imgCont, video.getImage());
        txTitle.setText(video.getTitle());
    }

    public void onItemClicked() {
        // With a null listener a tap does nothing, so the row can be shown without any tap
        // handling.
        if (listener != null)
            listener.onItemClicked(video);
    }
}
