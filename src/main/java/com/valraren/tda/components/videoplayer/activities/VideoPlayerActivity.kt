/*
 * Builds the player screen by hand: it inflates the layout, wraps its views in
 * PlayerControlsBinding and attaches an ExoPlayer to the PlayerView. The player lives from
 * onCreate to onDestroy. The network callback is registered in onStart and removed in onStop,
 * which also pauses playback.
 */
package com.valraren.tda.components.videoplayer.activities

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.dialogs.controller.SnackbarHelper
import app.network4.NetworkMonitor
import app.ui.binding3.PlayerControlsBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder
import kotlinx.coroutines.launch

/**
 * Plays the video whose url comes in [EXTRA_VIDEO_URL] full screen. Playback pauses when the
 * network is lost and is prepared again when it comes back.
 */
class VideoPlayerActivity : AppCompatActivity() {

    /**
     * Created on first use from the system connectivity service; its callback is registered
     * while the screen is started.
     */
    val networkMonitor: Lazy<NetworkMonitor> = lazy {
        // This is first read in onStart, after the activity has its context, so getSystemService
        // can resolve the connectivity service.
        NetworkMonitor(getSystemService(ConnectivityManager::class.java))
    }

    /**
     * Assigned at the start of onCreate; every other method reads it later.
     */
    lateinit var binding: PlayerControlsBinding

    val snackbarHelper = SnackbarHelper

    val stringProvider: StringProvider by lazy { ResourceHolder.getStringProvider() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root's own layout params are dropped and
        // setContentView supplies them.
        val root = LayoutInflater.from(this).inflate(R.layout.video_player_activity, null) as ConstraintLayout
        binding = PlayerControlsBinding(
            root,
            root.findViewById<PlayerView>(R.id.player_view),
            root.findViewById<LinearLayout>(R.id.player_controls),
            root.findViewById<Button>(R.id.player_close_button),
            root.findViewById<Button>(R.id.player_retry_button)
        )
        setContentView(binding.root)

        val player = ExoPlayer.Builder(this).build()
        // From here on the PlayerView holds the only reference to the player; onDestroy releases
        // it through that reference.
        binding.playerView.player = player
        // A missing url leaves the player empty; there is nothing to play.
        intent.getStringExtra(EXTRA_VIDEO_URL)?.let { url ->
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            // Playback starts as soon as enough media has buffered after prepare.
            player.playWhenReady = true
        }

        binding.primaryButton.setOnClickListener { finish() }
        // Retry prepares the already set media item again. It does nothing when no player is
        // attached.
        binding.secondaryButton.setOnClickListener { binding.playerView.player?.prepare() }

        // The observers run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { initializeObserversCoroutine() }
    }

    override fun onStart() {
        super.onStart()
        val monitor = networkMonitor.value
        // Each start registers the callback and each stop removes it, so the callback only fires
        // while the screen is visible.
        monitor.connectivityManager.registerDefaultNetworkCallback(monitor.networkCallback)
    }

    override fun onStop() {
        val monitor = networkMonitor.value
        monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
        // Nothing in onStart resumes playback after this pause.
        pausePlayer()
        super.onStop()
    }

    override fun onDestroy() {
        // Clearing the reference after release keeps later calls such as pausePlayer or retry from
        // reaching a released player.
        binding.playerView.player?.release()
        binding.playerView.player = null
        super.onDestroy()
    }

    fun pausePlayer() {
        binding.playerView.player?.pause()
    }

    companion object {
        /**
         * The intent extra key under which callers must pass the video url.
         */
        const val EXTRA_VIDEO_URL = "video_url"
    }
}
