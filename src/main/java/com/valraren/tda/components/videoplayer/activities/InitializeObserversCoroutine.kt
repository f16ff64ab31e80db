package com.valraren.tda.components.videoplayer.activities

import com.valraren.tda.R
import app.network4.NetworkState
import app.dialogs.config.SnackBarConfig

/**
 * Follows the network state: when it becomes available the player is notified,
 * when it is lost the player is paused and a connection error is shown.
 */
internal suspend fun VideoPlayerActivity.initializeObserversCoroutine(): Nothing =
    networkMonitor.value.state.collect {
        // Only Available and Lost act; every other network state leaves the player and snackbar
        // untouched.
        when (it) {
            is NetworkState.Available -> binding.playerView.player?.prepare()
            is NetworkState.Lost -> {
                // Playback is paused before the connection error appears so it does not keep
                // running offline.
                pausePlayer()
                snackbarHelper.showSnackbar(
                    SnackBarConfig(this, messageText = stringProvider.getString(R.string.core_error_connection_body),
                        duration = -1)
                )
                snackbarHelper.show()
            }
            else -> Unit
        }
    }
