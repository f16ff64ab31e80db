/*
 * Handles the promo-code tap on the excursion summary. It records which promo CTA was used, tracks
 * the apply-code event, and then hands an ExcursionPromoCodeNavigationAction to the navigation
 * handler, carrying a cart identifier read from the payment deep link.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import convert.nullIfEmpty
import excursions.navigation.ExcursionPromoCodeNavigationAction

internal class PromoCodeCtaHandler(
    private val fragment: ExcursionSummaryFragment
) : Function2<ExcursionSummaryUIModel, PromoCtaType, Unit> {

    override operator fun invoke(model: ExcursionSummaryUIModel, promoCtaType: PromoCtaType) {
        val viewModel = fragment.viewModelOf()
        // Assigning contextData replaces any earlier map with one that holds only the CTA type's
        // value; this is done before the event is tracked.
        viewModel.analytics.contextData =
            hashMapOf(
                "meltemexCodeCta" to promoCtaType.value
            )
        viewModel.analytics.trackEvent(AnalyticsEvents.meltemexApplyCode)
        // If neither the cartId nor the cartUuid lookup yields a non-empty value, the action
        // receives null; a null normalized link is searched as an empty string.
        viewModel.excursionNavigationHandler.handleAction(
            ExcursionPromoCodeNavigationAction(
                // Falls back to the cart UUID of the normalized link when no cart id is present.
                viewModel.cartIdProvider.iabRoute.extractParam(model.paymentDeepLink, "cartId")?.nullIfEmpty()
                    ?: viewModel.cartIdProvider.iabRoute.extractParam(viewModel.cartIdProvider.iabRoute.normalizeScheme(model.paymentDeepLink).orEmpty(), "cartUuid")?.nullIfEmpty()
            )
        )
    }
}
