/*
 * Contract for any source that streams summary UI models as a Flowable.
 */
package app.branerix.summary2

import io.reactivex.Flowable
import app.branerix.summary.BraneRixSummaryUiModel

interface SummarySource {
    fun fetchSummaries(): Flowable<BraneRixSummaryUiModel>
}
