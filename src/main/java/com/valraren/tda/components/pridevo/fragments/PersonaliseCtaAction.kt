package com.valraren.tda.components.pridevo.fragments

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class PersonaliseCtaAction(
    private val footerUiModel: PriceFooterUIModel,
    private val fragment: PrideVoFragment
) : () -> Unit {
    /**
     * Without ctaData only the tap is tracked. Otherwise the call to action is opened through the
     * fragment's navigation handler. The CTA label is set before trackEvent.
     */
    override fun invoke() {
        footerUiModel.ctaData?.let {
            fragment.eventBus.handleCallToAction(it)
        }
        val source = mapOf("prideVoCta" to "Personalise holiday")
        fragment.viewModel.analytics.contextData = source
        fragment.viewModel.analytics.trackEvent(AnalyticsEvents.prideVoTaps)
    }
}
