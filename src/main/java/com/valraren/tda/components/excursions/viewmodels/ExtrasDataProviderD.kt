/*
 * Reads the currency code from the summary view model's fragment extras on each call; it may be
 * null.
 */
package com.valraren.tda.components.excursions.viewmodels

internal class ExtrasDataProviderD(private val viewModel: ExcursionSummaryViewModel) :
    Function0<String?> {
    override fun invoke(): String? {
        return viewModel.fragmentExtras.currencyCode
    }
}
