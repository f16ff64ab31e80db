package com.valraren.tda.components.meltemex.interactor

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.utils.NumberSymbolFormatter

/**
 * Adds up the retail price of every selected ticket and formats the sum in the excursion's
 * currency, with two fraction digits.
 */
class TotalPriceCalculator(
    private val stringProvider: StringProvider,
    private val priceFormatter: NumberSymbolFormatter
) {

    /**
     * Items of [products] that are not ProductUIModels add nothing.
     */
    fun getPriceFor(currency: Currency, products: List<*>): TotalPriceConfig {
        val total = products.filterIsInstance<ProductUIModel>().sumOf { it.retailPriceValue * it.numberOfTickets }
        return TotalPriceConfig(
            title = stringProvider.getString(R.string.excursions_pax_total),
            amountAsText = priceFormatter.format(
                total.toFloat(),
                currency.symbol,
                currency.position,
                maxFractionDigits = 2,
                minFractionDigits = 2
            )
        )
    }
}
