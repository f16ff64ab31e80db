package app.branerix.summary2

import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import io.reactivex.Flowable
import branerix.mapper.PriceSummaryMapper
import app.branerix.summary.BraneRixSummaryUiModel

/*
 * Fetches summaries from the Holiday Configuration Repository.
 */
class DefaultSummarySource(
    val holidayRepository: BraneRixRepository,
    val summaryMapper: PriceSummaryMapper
) : SummarySource {

    /**
     * Summaries come only from the repository's summary request; no relay value is consulted.
     */
    override fun fetchSummaries(): Flowable<BraneRixSummaryUiModel> {
        // Each store value is turned into a UI model from its sections, package info, currency and
        // cta.
        val summaries = holidayRepository.getSummaryAndBooking().toFlowable()
            .map { summaryAndBooking ->
                summaryMapper.buildSummary(
                    sections = summaryAndBooking.sections,
                    packageInfo = summaryAndBooking.packageInfo,
                    currency = summaryAndBooking.currency,
                    cta = summaryAndBooking.cta
                )
            }
        return summaries.onBackpressureLatest()
    }
}
