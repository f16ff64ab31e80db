/*
 * Media player callback that marks the TextureVideoView as prepared and only then starts playback
 * with the ready player.
 */
package com.valraren.tda.landetec.ui.views

import android.media.MediaPlayer

internal class VideoPreparedListener(private val videoView: TextureVideoView) :
    MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        videoView.prepared = true
        videoView.startPlayback(mediaPlayer)
    }
}
