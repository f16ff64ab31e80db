/*
 * Describes one price as a float amount with its PriceType and Currency.
 */
package app.hotelcheckin.response

import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.data.models.generic.Currency

data class PriceModel(
    val priceValue: Float,
    val priceType: PriceType,
    val currency: Currency
)
