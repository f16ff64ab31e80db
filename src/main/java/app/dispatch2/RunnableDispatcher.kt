package app.dispatch2

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.valraren.tda.components.search.filters.holders.EmptyDrawableCallback
import com.valraren.tda.components.search.filters.holders.FilledDrawableCallback
import com.valraren.tda.components.search.filters.holders.RatingViewHolder
import com.valraren.tda.components.search.filters.models.RatingModel
import viewbindings.RatingBinding
import app.image.loader.ImageRequestBuilder

/** Runs one of several deferred actions, selected by [kind], on [target] with [first] and [second]. */
public class RunnableDispatcher(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    /**
     * target, first and second must match the casts in the branch for kind. Any kind outside 4 to
     * 7 runs the rating icon branch. (Kinds 0 to 3 and 8 to 12 were the libraries' own runnables
     * that shared this class - the messaging SDK's and its feed fragments', Firebase performance's
     * sessions and transport, and remote config's parameter handler - and run in those libraries.)
     */
    override fun run() {
        when (kind) {
            // The dispatcher's listener gets the one-argument callback, then the one with the
            // evaluation; the listener is private, so the dispatcher's own public call runs them.
            4 -> (target as AudioRendererEventListener.EventDispatcher).let {
                val format = first as Format
                val decoderReuseEvaluation = second as DecoderReuseEvaluation?
                it.inputFormatChanged(format, decoderReuseEvaluation)
            }
            // The listener gets the dispatcher's windowIndex and mediaPeriodId as they are when
            // run executes.
            5 -> (target as DrmSessionEventListener.EventDispatcher).let {
                val listener = first as DrmSessionEventListener
                val drmSessionManagerError = second as Exception
                listener.onDrmSessionManagerError(it.windowIndex, it.mediaPeriodId, drmSessionManagerError)
            }
            6 -> (target as MediaSourceEventListener.EventDispatcher).let {
                val listener = first as MediaSourceEventListener
                val mediaLoadData = second as MediaLoadData
                listener.onDownstreamFormatChanged(it.windowIndex, it.mediaPeriodId, mediaLoadData)
            }
            // As kind 4, for the video renderer's listener.
            7 -> (target as VideoRendererEventListener.EventDispatcher).let {
                val format = first as Format
                val decoderReuseEvaluation = second as DecoderReuseEvaluation?
                it.inputFormatChanged(format, decoderReuseEvaluation)
            }
            else -> {
                with(target as RatingModel) {
                    val holder = first as RatingViewHolder
                    val binding: RatingBinding = second as RatingBinding
                    // Each icon loads only when its URL is non-null, so either, both or neither
                    // request starts. Both write into the same binding, through filled and empty
                    // callbacks.
                    if (iconSelected != null) {
                        ImageRequestBuilder(holder.itemView.context).apply {
                            setUrl(iconSelected)
                            drawableCallback = FilledDrawableCallback(binding)
                        }.load()
                    }
                    if (iconUnselected != null) {
                        ImageRequestBuilder(holder.itemView.context).apply {
                            setUrl(iconUnselected)
                            drawableCallback = EmptyDrawableCallback(binding)
                        }.load()
                    }
                }
            }
        }
    }
}
