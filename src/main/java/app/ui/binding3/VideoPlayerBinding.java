/*
 * Holds a LinearLayout root and the video view from the imported player library. Both come from
 * the constructor, and getRoot exposes the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BrightcoveExoPlayerVideoView videoView;

    public VideoPlayerBinding(@NonNull LinearLayout rootView,
                              @NonNull BrightcoveExoPlayerVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
