package com.valraren.tda.components.pridevo.fragments

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class PersonaliseCtaAction(
    private val footerUiModel: PriceFooterUIModel,
    private val fragment: PrideVoFragment
) : () -> Unit {
    /**
     * Without ctaData only the tap is tracked. Otherwise the target, or an empty string, is
     * rebuilt into a deeplink with the search query params. actionInfo is set before trackEvent.
     */
    override fun invoke() {
        footerUiModel.ctaData?.let {
            val richCtaHandler = fragment.richCtaHandler
            val queryParams = richCtaHandler.queryParamsProvider.getQueryParams(true, richCtaHandler.searchParams)
            val target = it.action?.target ?: ""
            val url = richCtaHandler.deeplinkBuilder.build(target, queryParams)
            richCtaHandler.handle(RichCallToAction(it.layout, it.action?.copy(target = url)))
        }
        val source = mapOf("prideVoCta" to "Personalise holiday")
        fragment.viewModel.analytics.contextData = source
        fragment.viewModel.analytics.trackEvent(AnalyticsEvents.prideVoTaps)
    }
}
