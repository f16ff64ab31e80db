package com.valraren.tda.components.jalbelia.summary.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import calltoaction.CallToActionModel

class CtaClickAction(private val callToAction: CallToActionModel,
               private val fragment: SummaryFragment
) : () -> Unit {
    override fun invoke() {
        with(callToAction) {
            // Without a rich call to action nothing happens: no navigation and no analytics event.
            richCallToAction?.let { wrapper ->
                with(fragment.callToActionMapper) {
                    navigate(mapper.mapToRichCallToActionApi(wrapper))
                }
                with(fragment.viewModel) {
                    // Tracked after navigate returns, so only for clicks carrying a rich call to
                    // action.
                    analytics.trackEvent(AnalyticsEvents.personaliseBookNow)
                }
            }
        }
    }
}
