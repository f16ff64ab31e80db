/*
 * Plays an excursion video in a list row. onBind wires the player's PLAY event to the listener and
 * asks a Brightcove Catalog for the video by id, using the model's account id and policy key. The
 * fetched video is handled by VideoPlayerListener, which also creates and stores this holder's
 * media controller. detachRecyclerView stops playback when the row is detached.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.ui.binding3.VideoPlayerBinding
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.models.MediaUIModel

@StabilityInferred(parameters = 0)
class ExcursionVideoHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the video view, failing with its id when it is missing
    internal val binding: VideoPlayerBinding = run {
        val brightcoveVideoView =
            ViewBindings.findChildViewById<BrightcoveExoPlayerVideoView>(view, R.id.brightcove_video_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.brightcove_video_view)
                )
        VideoPlayerBinding(view as LinearLayout, brightcoveVideoView)
    }
    /**
     * Created by VideoPlayerListener on the first loaded video and reused for later videos on this
     * holder.
     */
    var mediaController: BrightcoveMediaController? = null

    private var playListenerToken: Int? = null

    override fun onBind(item: Any, listener: Listener) {
        item as MediaUIModel
        refreshPosition()
        // PLAY events from the player are forwarded to the listener, which records the video play.
        playListenerToken?.let { binding.videoView.eventEmitter.off(EventType.PLAY, it) }
        // With the as? cast, a listener that is not an ExcursionListener is simply not called.
        playListenerToken = binding.videoView.eventEmitter.on(EventType.PLAY) { (listener as? ExcursionListener)?.onShowAllReviews() }
        Catalog(binding.videoView.eventEmitter, item.accountId, item.policyKey)
            .findVideoByID(item.videoId, VideoPlayerListener(binding, this))
    }

    override fun detachRecyclerView() {
        recyclerView = null
        // Stopping playback here keeps a detached row from continuing to play.
        binding.videoView.stopPlayback()
    }

    override fun bindPosition(position: Int) {
        binding.videoView.setContentDescriptionIndexed(R.string.excursion_video, position)
    }
}
