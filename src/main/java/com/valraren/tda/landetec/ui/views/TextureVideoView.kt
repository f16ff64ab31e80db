package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import annotations.InjectConstructor
import com.valraren.utils.Logger2
import java.io.IOException

/**
 * This custom [TextureView] plays a video through a [MediaPlayer]
 * which plays the video to a [Surface] provided through a [SurfaceTexture].
 * If the [SurfaceTexture] is available and the MediaPlayer is prepared,
 * the MediaPlayer starts playing the video.
 */
class TextureVideoView @InjectConstructor constructor(context: Context, attrs: AttributeSet?) :
    TextureView(context, attrs, 0) {

    enum class ScaleType {
        CENTER_CROP,
        TOP,
        BOTTOM
    }
    /**
     * The setter updates the current player; prepareVideo copies the value to each new player.
     */
    var looping = false
        set(value) {
            field = value
            mediaPlayer?.isLooping = value
        }
    /**
     * Playback needs both prepared and surfaceAvailable. Whichever of onPrepared and
     * onSurfaceTextureAvailable comes last starts it through startPlayback.
     */
    internal var prepared: Boolean = false
    private var surfaceAvailable = false
    internal var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    internal var scaleType = ScaleType.CENTER_CROP
    /**
     * Listens to the state of the surface and takes appropriate actions when
     * the surface is available or destroyed.
     * A new surface is instantiable through a [SurfaceTexture],
     * see [SurfaceCallback.onSurfaceTextureAvailable].
     */
    private inner class SurfaceCallback : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // Set before resume so that startPlayback's check can pass.
            surfaceAvailable = true
            this@TextureVideoView.surface = Surface(surface)
            resume()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) { }

        /**
         * Returning true lets TextureView release the SurfaceTexture. Playback does not come back
         * until prepareVideo creates a new player and a new surface is available.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            mediaPlayer?.release()
            mediaPlayer = null
            surfaceAvailable = false
            this@TextureVideoView.surface?.release()
            this@TextureVideoView.surface = null
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            if (this@TextureVideoView.surface == null) this@TextureVideoView.surface = Surface(surface)
            resume()
        }
    }

    init {
        surfaceTextureListener = SurfaceCallback()
    }

    private val logUtils: Logger2 by lazy { UtilsProvider() as Logger2 }

    /**
     * Sets [MediaPlayer.OnVideoSizeChangedListener]
     * and [MediaPlayer.OnPreparedListener] to the player and scales
     * the video to fit the view frame in its width or height.
     */
    private fun setPlayerListeners(mediaPlayer: MediaPlayer) {
        try {
            // Zero sizes are skipped to avoid dividing by zero. For a 1080x1920 view and a
            // 1920x1080 video: widthRatio 0.5625, heightRatio 1.778, fillRatio 1.778, scaleX ≈
            // 3.16, scaleY 1. The height fits and the width is cropped.
            mediaPlayer.setOnVideoSizeChangedListener { _, videoWidth, videoHeight ->
                if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                    // Keep the video's aspect ratio while filling the whole view
                    val widthRatio = width.toFloat() / videoWidth
                    val heightRatio = height.toFloat() / videoHeight
                    val fillRatio = maxOf(widthRatio, heightRatio)
                    scaleX = fillRatio / widthRatio
                    scaleY = fillRatio / heightRatio
                    pivotX = width / 2f
                    // The pivot picks which part of a cropped height stays visible: the middle,
                    // the top edge or the bottom edge. The pivot on X is always the centre.
                    pivotY = when (scaleType) {
                        ScaleType.CENTER_CROP -> height / 2f
                        ScaleType.TOP -> 0f
                        ScaleType.BOTTOM -> height.toFloat()
                    }
                }
            }
            mediaPlayer.setOnPreparedListener { preparedPlayer ->
                this@TextureVideoView.prepared = true
                startPlayback(preparedPlayer)
            }
        } catch (e: IllegalArgumentException) {
            logUtils.logInfo("TextureVideoView", e.localizedMessage)
        } catch (e: SecurityException) {
            logUtils.logInfo("TextureVideoView", e.localizedMessage)
        }
    }
    /**
     * Starts the [MediaPlayer] on the current surface once it is prepared
     * and the surface is available.
     */
    fun startPlayback(mediaPlayer: MediaPlayer?) {
        // The isPlaying check makes repeated calls from the surface callbacks a no-op during
        // playback.
        if (prepared &&
            surfaceAvailable &&
            mediaPlayer != null &&
            !mediaPlayer.isPlaying
        ) {
            surface?.let {
                mediaPlayer.setSurface(it)
            }
            mediaPlayer.start()
        }
    }

    fun prepareVideo(context: Context, uri: Uri) {
        try {
            // Any previous player is released before a new one is built. If setDataSource then
            // throws, the exception is logged and mediaPlayer stays null, so resume does nothing.
            mediaPlayer?.let {
                it.reset()
                it.release()
                mediaPlayer = null
            }
            val player = MediaPlayer()
            player.reset()
            setPlayerListeners(player)
            player.isLooping = looping
            try {
                player.setDataSource(context, uri)
            } catch (exception: IOException) {
                player.release()
                throw exception
            }
            mediaPlayer = player
            // Cleared before prepareAsync, so startPlayback waits for onPrepared for this player.
            prepared = false
            player.prepareAsync()
        } catch (exception: IOException) {
            logUtils.logInfo("TextureVideoView", exception.localizedMessage)
        }
    }

    fun resume() {
        startPlayback(mediaPlayer)
    }

    /**
     * Takes effect only at the next video size change, when the pivot is computed.
     */
    fun setScaleType(scale: ScaleType) {
        scaleType = scale
    }
}
