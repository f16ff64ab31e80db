/*
 * Sends the total price of a valid discount-code event to the summary view model's tracking.
 */
package com.valraren.tda.components.excursions.viewmodels

import app.meltemex.discount.DiscountEvent

internal suspend fun ExcursionSummaryViewModel.handleDiscountEvents(it: DiscountEvent) {
    trackCdsSummaryEvent((it as DiscountEvent.ValidDiscountCodeEvent).uiModel.totalPriceValue)
}
