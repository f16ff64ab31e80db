/*
 * Routes MediaPlayer video-size changes to one of two targets chosen by the integer tag. Tag 0
 * passes them on to VideoDisplayComponent.a. Any other tag treats the target as a
 * TextureVideoView: it derives x and y scale factors from the video and view sizes, applies them
 * as a transform matrix around a pivot set by the view's scale type, and then starts playback.
 */
package com.brightcove.player.display

import android.graphics.Matrix
import android.media.MediaPlayer
import com.valraren.tda.landetec.ui.views.TextureVideoView

/**
 * Video size listener shared by several players; [a] selects which handler runs for [b].
 */
class h_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        when (a) {
            // Passes the player and new dimensions on unchanged; a target of the wrong type throws
            // ClassCastException here.
            0 -> VideoDisplayComponent.a(b as VideoDisplayComponent, mp, width, height)
            else -> {
                val view = b as TextureVideoView
                val viewWidth = view.width.toFloat()
                val viewHeight = view.height.toFloat()
                val videoWidth = width.toFloat()
                val videoHeight = height.toFloat()
                // Scale the video relative to the view so that it fills it
                var scaleX = 1.0f
                val scaleY: Float
                if (videoWidth > viewWidth && videoHeight > viewHeight) {
                    scaleX = videoWidth / viewWidth
                    scaleY = videoHeight / viewHeight
                } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
                    scaleX = viewHeight / videoHeight
                    scaleY = viewWidth / videoWidth
                } else if (viewWidth > videoWidth) {
                    // Example: for a 1000x500 view and an 800x500 video, scaleY =
                    // (1000/800)/(500/500) = 1.25 while scaleX stays 1.
                    scaleY = viewWidth / videoWidth / (viewHeight / videoHeight)
                } else if (viewHeight > videoHeight) {
                    scaleY = 1.0f
                    scaleX = viewHeight / videoHeight / (viewWidth / videoWidth)
                } else {
                    scaleY = 1.0f
                }
                // Pivot point of the scaling depends on the scale type
                val pivot = when (view.scaleType) {
                    TextureVideoView.ScaleType.TOP -> Pair(0, 0)
                    TextureVideoView.ScaleType.BOTTOM -> Pair(viewWidth.toInt(), viewHeight.toInt())
                    // CENTER_CROP scales about the view centre, for example (500, 250) for a
                    // 1000x500 view.
                    TextureVideoView.ScaleType.CENTER_CROP -> Pair((viewWidth / 2f).toInt(), (viewHeight / 2f).toInt())
                }
                val pivotX = pivot.first
                val pivotY = pivot.second
                val matrix = Matrix()
                matrix.setScale(scaleX, scaleY, pivotX.toFloat(), pivotY.toFloat())
                view.setTransform(matrix)
                // Playback starts only after the transform is applied.
                view.startPlayback(mp)
            }
        }
    }
}
