/*
 * Handles the book-now tap on the excursion summary by first tracking an analytics event and then
 * handing the model's payment link and total price to the excursion navigation handler.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import excursions.navigation.MeltemexPaymentNavigationAction

internal class PaymentCtaHandler(
    private val fragment: ExcursionSummaryFragment
) : Function1<ExcursionSummaryUIModel, Unit> {

    override operator fun invoke(model: ExcursionSummaryUIModel) {
        // The view model is looked up on each call rather than stored, so every tap uses whatever
        // the fragment returns at that moment.
        val viewModel = fragment.viewModelOf()
        viewModel.analytics.trackEvent(AnalyticsEvents.meltemexBookNow)
        viewModel.excursionNavigationHandler.handleAction(
            MeltemexPaymentNavigationAction(
                meltemexPaymentLink = model.paymentDeepLink,
                totalPriceValue = model.totalPriceValue
            )
        )
    }
}
