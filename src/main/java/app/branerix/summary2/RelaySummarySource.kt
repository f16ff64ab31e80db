/*
 * Turns each relay value into a summary UI model through two SummaryMapper passes. Mode 0 uses the
 * value's response or loads one from the repository, and mode 1 builds the UI model.
 */
package app.branerix.summary2

import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import branerix.mapper.PriceSummaryMapper
import app.branerix.summary.BraneRixSummaryUiModel
import app.summary.SummaryStateHolder

/*
 * Fetches summaries from an internal stream relay.
 */
class RelaySummarySource(
    val holidayRepository: BraneRixRepository,
    val summaryMapper: PriceSummaryMapper,
    val summaryRelay: SummaryStateHolder
) : SummarySource {

    @Suppress("UNCHECKED_CAST")
    override fun fetchSummaries(): Flowable<BraneRixSummaryUiModel> {
        // switchMap drops the previous load when a new relay value arrives, and LATEST keeps only
        // the newest undelivered model.
        return summaryRelay.summaryRelay
            .switchMap(SummaryMapper(this, 0) as Function<Any, ObservableSource<Any>>)
            .map(SummaryMapper(this, 1))
            .toFlowable(BackpressureStrategy.LATEST) as Flowable<BraneRixSummaryUiModel>
    }
}
