/*
 * One shared instance pushes wrappers into the inherited relay, so every new subscriber receives
 * the latest summary or empty wrapper.
 */
package app.summary

import com.valraren.tda.components.jalbelia.models.SummaryAndBooking

internal object SummaryStateHolderImpl : SummaryStateHolder() {
    override fun publishSummary(summaryAndBooking: SummaryAndBooking?) =
        summaryRelay.accept(SummaryResponseWrapper(summaryAndBooking))

    override fun clearSummary() =
        summaryRelay.accept(SummaryResponseWrapper())

    /**
     * A wrapper published for a null summary still counts as having no booking.
     */
    override fun hasSummaryBooking(): Boolean =
        summaryRelay.value != null && summaryRelay.value?.response != null
}
