package app.dispatch2

import android.content.Context
import android.widget.ListView
import bo.app.x_2
import com.appboy.Appboy
import com.appboy.events.FeedUpdatedEvent
import com.appboy.models.outgoing.AppboyProperties
import com.appboy.ui.AppboyFeedFragment
import com.appboy.ui.AppboyXamarinFormsFeedFragment
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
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
     * target, first and second must match the casts in the branch for kind. Any kind outside 0 to
     * 12 runs the rating icon branch.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 to 3 cast to nullable types and pass them straight to the static helpers.
            0 -> Appboy.g(target as Appboy?, first as String?, second as x_2?)
            1 -> Appboy.B(target as Appboy?, first as String?, second as AppboyProperties?)
            2 -> AppboyFeedFragment.t(target as AppboyFeedFragment?, first as FeedUpdatedEvent?, second as ListView?)
            3 -> AppboyXamarinFormsFeedFragment.b(
                target as AppboyXamarinFormsFeedFragment?,
                first as FeedUpdatedEvent?,
                second as ListView?
            )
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
            8 -> SessionManager.a(target as SessionManager?, first as Context?, second as PerfSession?)
            9 -> TransportManager.f(target as TransportManager?, first as TraceMetric?, second as ApplicationProcessState?)
            10 -> TransportManager.e(
                target as TransportManager?,
                first as NetworkRequestMetric?,
                second as ApplicationProcessState?
            )
            11 -> TransportManager.a(target as TransportManager?, first as GaugeMetric?, second as ApplicationProcessState?)
            12 -> ConfigGetParameterHandler.a(
                target as BiConsumer<String, ConfigContainer>?,
                first as String?,
                second as ConfigContainer?
            )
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
