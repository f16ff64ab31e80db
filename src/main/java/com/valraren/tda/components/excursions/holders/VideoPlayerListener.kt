/*
 * Receives the Catalog lookup result for an ExcursionVideoHolder: a found video is added to the
 * player, given the holder's media controller and shown, while an error hides the player.
 */
package com.valraren.tda.components.excursions.holders

import app.ui.binding3.VideoPlayerBinding
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

class VideoPlayerListener(
    private val binding: VideoPlayerBinding,
    private val holder: ExcursionVideoHolder
) : VideoListener(){

    override fun onVideo(video: Video) {
        binding.videoView.add(video)
        // The controller is created once per holder and stored there, so later videos on the same
        // holder reuse it.
        if (holder.mediaController == null) {
            holder.mediaController = BrightcoveMediaController(binding.videoView, R.layout.excursion_video_player_controller)
        }
        binding.videoView.setMediaController(holder.mediaController)
        // Showing the view here undoes a hide left by an earlier onError.
        binding.videoView.show()
    }

    override fun onError(error: String) {
        binding.videoView.hide()
    }
}
