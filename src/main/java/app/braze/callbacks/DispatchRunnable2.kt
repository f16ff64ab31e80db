package app.braze.callbacks

import android.content.BroadcastReceiver
import android.content.Intent
import androidx.core.content.ContextCompat
import app.dispatch3.CallbackDispatcher
import app.dispatch3.DispatchRuntime
import app.ui.binding3.RecentSearchCardBinding
import bo.app.e0_2
import bo.app.t_2
import com.appboy.Appboy
import com.sydalio.android.Sydalio
import com.braze.ui.contentcards.view.b_2
import com.google.android.datatransport.i
import com.google.android.datatransport.runtime.j_2
import com.google.android.datatransport.runtime.q_2
import com.google.android.exoplayer2.source.c0_2
import com.google.android.exoplayer2.source.v_2
import com.google.android.exoplayer2.source.z_2
import com.valraren.tda.R
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.HolidayRecentSearchViewHolder
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Runnable that runs one of several tasks, selected by [type].
 */
class DispatchRunnable2(
    val owner: Any,
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val type: Int
) : Runnable {

    /**
     * Each type expects its own owner and argument classes, so a wrong pairing throws
     * ClassCastException only when run is called.
     */
    override fun run() {
        when (type) {
            0 -> t_2.b.a(
                owner as t_2.b,
                arg1 as Intent,
                arg2 as e0_2,
                arg3 as BroadcastReceiver.PendingResult
            )

            1 -> {
                Appboy.d(
                    owner as Appboy,
                    arg1 as String,
                    arg2 as String,
                    arg3 as String
                )
            }

            2 -> {
                val runtime = owner as DispatchRuntime
                // the transport context.
                val transportContext = arg1 as q_2
                // callback for the job
                val callback = arg2 as i
                // the event that needs to be handled
                val event = arg3 as j_2
                val logger = DispatchRuntime.logger
                try {
                    // look for the transport backend from the registered backends
                    val backend = runtime.backends[transportContext.b()]
                    // An unregistered backend is reported to the callback as
                    // IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered",
                            transportContext.b()
                        )
                        logger.warning(message)
                        callback.b(IllegalArgumentException(message))
                    } else {
                        // let the backend process the event before it is scheduled
                        val decoded = backend.a(event)
                        // Dispatch happens later on the executor, so the null callback below
                        // signals that the event was scheduled, not that it was delivered.
                        runtime.executor.execute(
                            CallbackDispatcher(runtime, transportContext, decoded, 0)
                        )
                        callback.b(null)
                    }
                } catch (e: Exception) {
                    // Any failure during lookup, processing or scheduling is logged and passed to
                    // the callback, so the callback is still called when scheduling fails.
                    logger.warning("Error scheduling event " + e.message)
                    callback.b(e)
                }
            }

            3 -> {
                val dispatcher = owner as c0_2.a_2
                val listener = arg1 as c0_2
                listener.onUpstreamDiscarded(
                    dispatcher.a,
                    arg2 as z_2.b_2,
                    arg3 as v_2
                )
            }

            else -> {
                val model = owner as HolidayRecentSearchUiModel
                val binding = arg1 as RecentSearchCardBinding
                val binding2 = arg2 as HolidayRecentSearchViewHolder
                val binding3 = arg3 as BaseViewHolder.Listener
                model.fitDestinationsText.invoke(null, binding.destination)
                model.fitDeparturesText.invoke(null, binding.from)
                Sydalio.n(
                    binding.passengers,
                    model.passengers.lowercase(binding2.localeProvider.currentLocale())
                )
                val dateAndValidation = model.dateAndValidation
                val date = dateAndValidation.first
                val dateValidation = dateAndValidation.second
                // When the date is empty, the date text and its icon are left as they were.
                if (date.isNotEmpty()) {
                    val dateBinding = binding2.binding
                    Sydalio.n(dateBinding.date, date)
                    // greyed out when the validation flag is set
                    val colorRes = if (dateValidation) R.color.tui_grey_25 else R.color.dark_font
                    // The same colour is applied to the date text and its icon so that they always
                    // match.
                    val color = ContextCompat.getColor(binding2.itemView.context, colorRes)
                    dateBinding.date.setTextColor(color)
                    dateBinding.dateIcon.setColorFilter(color)
                }
                // Setting the listener replaces any listener from an earlier bind, so a click
                // always uses the current model.
                binding.card.setOnClickListener(b_2(model, binding3, binding2, 11))
            }
        }
    }
}
