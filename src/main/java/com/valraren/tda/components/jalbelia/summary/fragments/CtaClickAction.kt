/*
 * Click handler object: invoking it maps the bottom content's rich call to action into its API
 * form, passes it to the fragment's route handler, then tracks a book-now event.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.branerix.summary.BraneRixSummaryBottomContentUiModel

class CtaClickAction(private val callToAction: BraneRixSummaryBottomContentUiModel,
               private val fragment: SummaryFragment
) : () -> Unit {
    override fun invoke() {
        with(callToAction) {
            // A null rich call to action makes the click do nothing, with no tracking either.
            richCallToAction?.let { wrapper ->
                with(fragment.callToActionMapper) {
                    handleCallToAction(richCallToActionDtoMapper.mapToRichCallToActionApi(wrapper))
                }
                with(fragment.viewModel) {
                    analyticsEvent.trackEvent(AnalyticsEvents.personaliseBookNow)
                }
            }
        }
    }
}
