package app.branerix.summary2

import com.valraren.tda.components.jalbelia.models.SummaryAndBooking
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.summary.SummaryResponseWrapper

/*
 * Mode 0 turns a relay value into a stream of summaries, loading them from the
 * repository when the relay holds none; any other mode maps a summary to its UI model.
 */
class SummaryMapper(
    val source: RelaySummarySource,
    val mode: Int
) : Function<Any, Any> {

    override fun apply(item: Any): Any {
        // Mode 0 must be used with switchMap over relay values; any other mode must receive a
        // SummaryAndBooking, otherwise the cast throws.
        return when (mode) {
            0 -> {
                val wrapper = item as SummaryResponseWrapper

                // A response already held by the relay is emitted unchanged; only a missing
                // response starts a repository load.
                wrapper.response?.let {
                    Observable.just(it)
                } ?: source.holidayRepository
                    .getSummaryAndBooking()
                    .toObservable()
            }

            else -> {
                val booking = item as SummaryAndBooking

                source.summaryMapper.buildSummary(
                    sections = booking.sections,
                    packageInfo = booking.packageInfo,
                    currency = booking.currency,
                    cta = booking.cta
                )
            }
        }
    }
}
