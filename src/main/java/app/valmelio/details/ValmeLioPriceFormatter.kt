package app.valmelio.details

import com.valraren.core.resources.StringProvider
import com.valraren.utils.NumberSymbolFormatter

/**
 * The number formatter and strings the in-flight menu uses for its prices.
 */
class ValmeLioPriceFormatter(
    val priceFormatter: NumberSymbolFormatter,
    val stringProvider: StringProvider,
)
