/*
 * Builds summary data from the view model's current fragment extras on each call, copying the
 * booking reference and the hotel, pickup and excursion ids.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData

internal class MeltemexSummaryDataProvider(private val viewModel: ExcursionSummaryViewModel) :
    Function0<MeltemexSummaryData> {
    override fun invoke(): MeltemexSummaryData {
        val fragmentExtras: ExcursionsFragmentExtras = viewModel.fragmentExtras
        // Throws IllegalArgumentException when the extras have no excursion id, because the
        // summary data needs a non-null one.
        val excursionId: String =
            requireNotNull(fragmentExtras.excursionId) { "excursionId cannot be null in summary screen" }

        return MeltemexSummaryData(
            bookingReference = fragmentExtras.bookingRef,
            hotelId = fragmentExtras.hotelId,
            pickupId = fragmentExtras.pickupId,
            excursionId = excursionId,
        )
    }
}
