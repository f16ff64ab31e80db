package summary

import app.summary.SummaryStateHolder
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.jalbelia.summary.models.ApplyDiscount
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import io.reactivex.Single

/**
 * Applies discount codes to the current package. The summary that comes back with an accepted
 * code is published through stateHolder, so the screens reading the summary relay show the new
 * prices.
 */
class SummaryRepository(
    private val repository: BraneRixRepository,
    private val stateHolder: SummaryStateHolder,
) {

    /**
     * A response without a summary leaves the published one as it was.
     */
    fun getDiscount(promoCode: String, caller: JalbeLiaDiscountCaller): Single<ApplyDiscount> =
        repository.applyDiscount(promoCode, caller)
            .doOnSuccess { discount ->
                discount.summaryAndBooking?.let { stateHolder.publishSummary(it) }
            }
}
