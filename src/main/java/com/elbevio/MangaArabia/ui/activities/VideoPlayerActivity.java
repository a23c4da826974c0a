/*
 * Reads a Video parcelable from the extras, shows its title, and streams its URL in a VideoView
 * with a MediaController. Playback starts as soon as the screen is set up, and the close button
 * leaves through onBackPressed.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.Video;

/**
 * Plays the Video given under "bundle_parcelable", with the platform's media controls.
 */
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void setupViews() {
        // The extras must hold a Video under bundle_parcelable; a null here makes the next line
        // throw.
        Video video = getIntent().getExtras().getParcelable("bundle_parcelable");
        toolbarTitle.setText(video.getTitle());
        MediaController mediaController = new MediaController(this);
        // Anchored so the controls appear over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(video.getUrl()));
        // Called before the stream is prepared; VideoView begins playing once preparation
        // finishes.
        videoView.start();
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }
}
