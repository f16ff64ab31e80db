package app.summary

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.tda.components.jalbelia.models.SummaryAndBooking

/**
 * Holder to store the summary response
 */
sealed class SummaryStateHolder {
    /**
     * BehaviorRelay emits the last emitted value to every new subscriber.
     */
    val summaryRelay: BehaviorRelay<SummaryResponseWrapper> = BehaviorRelay.createDefault(
        SummaryResponseWrapper()
    )

    /**
     * publish summary response
     */
    abstract fun publishSummary(summaryAndBooking: SummaryAndBooking?)

    /**
     * clear summary response
     */
    abstract fun clearSummary()

    /**
     * returns true if relay has a booking response
     */
    abstract fun hasSummaryBooking(): Boolean
}
