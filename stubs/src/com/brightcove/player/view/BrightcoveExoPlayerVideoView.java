// Stand-in for the Brightcove Player SDK's BrightcoveExoPlayerVideoView, which no registry serves:
// a video view that plays the videos added to it with ExoPlayer. Its EventEmitter carries the
// playback events: PLAY asks for playback (the view then plays, from the start once the video has
// ended, and emits DID_PLAY), PAUSE, STOP,
// and COMPLETED or ERROR from the player. A media controller set on it is shown on a tap.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrightcoveExoPlayerVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<>();
    private final SurfaceView surfaceView;
    private ExoPlayer player;
    private BrightcoveMediaController mediaController;

    public BrightcoveExoPlayerVideoView(Context context) {
        this(context, null);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        eventEmitter.on(EventType.PLAY, event -> {
            ExoPlayer exoPlayer = player();
            if (exoPlayer.getMediaItemCount() == 0) return;
            // A stopped or rebuilt player is prepared again; an ended video starts over.
            if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) exoPlayer.prepare();
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) exoPlayer.seekToDefaultPosition(0);
            exoPlayer.play();
            eventEmitter.emit(EventType.DID_PLAY);
        });
        eventEmitter.on(EventType.PAUSE, event -> {
            if (player != null) player.pause();
            eventEmitter.emit(EventType.DID_PAUSE);
        });
        eventEmitter.on(EventType.STOP, event -> {
            if (player != null) player.stop();
            eventEmitter.emit(EventType.DID_STOP);
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /** Adds a video to the list, once (a video bound again is kept once); the first playable one is prepared for playback. */
    public void add(Video video) {
        ExoPlayer exoPlayer = player();
        boolean held = video.getId() != null && videos.stream().anyMatch(v -> video.getId().equals(v.getId()));
        if (!held) {
            videos.add(video);
            for (String url : video.getSourceUrls()) {
                exoPlayer.addMediaItem(MediaItem.fromUri(url));
                break;
            }
        }
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE && exoPlayer.getMediaItemCount() > 0) exoPlayer.prepare();
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit(EventType.ADD_VIDEO, properties);
    }

    public void setMediaController(BrightcoveMediaController controller) {
        if (mediaController != null && mediaController != controller) mediaController.hide();
        mediaController = controller;
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY);
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE);
    }

    public void stopPlayback() {
        eventEmitter.emit(EventType.STOP);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Without a fixed height the view takes the 16:9 frame of its width, as the player's videos are. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
            if (mediaController.isShowing()) mediaController.hide(); else mediaController.show();
            return true;
        }
        return super.onTouchEvent(event) || mediaController != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoSurfaceView(surfaceView);
            for (Video video : videos) {
                if (!video.getSourceUrls().isEmpty()) player.addMediaItem(MediaItem.fromUri(video.getSourceUrls().get(0)));
            }
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED) eventEmitter.emit(EventType.COMPLETED);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("error", error);
                    eventEmitter.emit(EventType.ERROR, properties);
                }
            });
        }
        return player;
    }
}
