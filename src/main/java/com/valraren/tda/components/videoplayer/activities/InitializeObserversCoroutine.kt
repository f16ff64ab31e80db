package com.valraren.tda.components.videoplayer.activities

import com.valraren.tda.R
import app.network4.NetworkState
import app.dialogs.config.SnackBarConfig

/**
 * Follows the network state: when it becomes available the player is notified,
 * when it is lost the player is paused and a connection error is shown.
 */
private suspend fun VideoPlayerActivity.initializeObserversCoroutine() =
    networkMonitor.value.state.collect {
        // Only Available and Lost act; every other network state leaves the player and snackbar
        // untouched.
        when (it) {
            is NetworkState.Available -> binding.playerPlayerView.player?.d()
            is NetworkState.Lost -> {
                // Playback is paused before the connection error appears so it does not keep
                // running offline.
                pausePlayer()
                snackbarHelper.show(
                    SnackBarConfig(this, messageText = stringProvider.getString(R.string.core_error_connection_body),
                        duration = -1)
                )
                snackbarHelper.displayNext()
            }
            else -> Unit
        }
    }
