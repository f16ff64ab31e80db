/*
 * Wraps one of two static HighlightsBackgroundVideoView actions in a Runnable, with the
 * constructor chosen by argument order setting kind. A task built as (TextureVideoView,
 * HighlightsBackgroundVideoView) calls resumeVideo, and one built as
 * (HighlightsBackgroundVideoView, TextureVideoView) calls setupVideo.
 */
package com.valraren.tda.components.highlights.utils;

import com.valraren.tda.landetec.ui.views.TextureVideoView;

public final class VideoPlaybackTask implements Runnable {

    public final HighlightsBackgroundVideoView backgroundView;
    public final TextureVideoView textureView;
    public final int kind;

    public VideoPlaybackTask(TextureVideoView textureView, HighlightsBackgroundVideoView backgroundView) {
        this.kind = 0;
        this.textureView = textureView;
        this.backgroundView = backgroundView;
    }

    public VideoPlaybackTask(HighlightsBackgroundVideoView backgroundView, TextureVideoView textureView) {
        this.kind = 1;
        this.backgroundView = backgroundView;
        this.textureView = textureView;
    }

    @Override
    public final void run() {
        // Each branch passes the two views in the same order as the constructor that set its kind.
        switch (this.kind) {
            case 0:
                HighlightsBackgroundVideoView.resumeVideo(this.textureView, this.backgroundView);
                break;
            default:
                HighlightsBackgroundVideoView.setupVideo(this.backgroundView, this.textureView);
                break;
        }
    }
}
