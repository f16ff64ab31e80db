// Stand-in for the Brightcove Player SDK's BrightcoveMediaController, which no registry serves: it
// lays the given controls layout over the video view; a tap on it plays or pauses the video.
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

public class BrightcoveMediaController {
    private final View controls;

    public BrightcoveMediaController(BrightcoveExoPlayerVideoView videoView, int layoutId) {
        controls = LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false);
        videoView.addView(controls, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controls.setOnClickListener(view -> {
            if (videoView.isPlaying()) videoView.pause(); else videoView.start();
        });
        hide();
    }

    public boolean isShowing() {
        return controls.getVisibility() == View.VISIBLE;
    }

    public void show() {
        controls.setVisibility(View.VISIBLE);
    }

    public void hide() {
        controls.setVisibility(View.GONE);
    }
}
