package app.valmelio.details

import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioProduct
import com.valraren.utils.NumberSymbolFormatter

/**
 * The number formatter and strings the in-flight menu uses for its prices.
 */
class ValmeLioPriceFormatter(
    val priceFormatter: NumberSymbolFormatter,
    val stringProvider: StringProvider,
) {
    /**
     * The product's raw price string with its currency. A price that is not a number gives an
     * empty string.
     */
    fun format(product: ValmeLioProduct): String =
        priceFormatter.formatWithCode(product.price.toFloatOrNull(), product.currencyCode)
}
