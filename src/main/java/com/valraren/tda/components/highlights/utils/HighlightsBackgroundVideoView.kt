package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valraren.tda.landetec.ui.views.TextureVideoView

/**
 * The moving background of the highlights screen: a looping video filling the view. Playback is
 * started through [setupVideo] and picked up again after the screen comes back ([onResume]).
 */
class HighlightsBackgroundVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), LifecycleObserver {

    /** The views this background is made of. */
    class Binding(val textureVideoView: TextureVideoView)

    val binding: Binding

    /** The video to play; while null the view shows nothing. */
    var videoUri: Uri? = null

    /** Set while the screen is paused, so that [onResume] knows the player must start again. */
    private var paused = false

    init {
        val textureVideoView = TextureVideoView(context, null)
        addView(textureVideoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding = Binding(textureVideoView)
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
    }

    /** Restarts the player after the frame in which the screen came back. */
    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (paused) {
            paused = false
            binding.textureVideoView.post(VideoPlaybackTask(binding.textureVideoView, this))
        }
    }

    companion object {
        /** Shows the video layer and prepares its video, which plays, looping, once the surface is ready. */
        @JvmStatic
        fun setupVideo(backgroundView: HighlightsBackgroundVideoView, textureView: TextureVideoView) {
            backgroundView.visibility = View.VISIBLE
            textureView.looping = true
            textureView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP)
            backgroundView.videoUri?.let { textureView.prepareVideo(backgroundView.context, it) }
        }

        /** Starts the prepared video again, unless the video layer has been hidden meanwhile. */
        @JvmStatic
        fun resumeVideo(textureView: TextureVideoView, backgroundView: HighlightsBackgroundVideoView) {
            if (backgroundView.visibility == View.VISIBLE) {
                textureView.resume()
            }
        }
    }
}
