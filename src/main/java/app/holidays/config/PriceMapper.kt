/*
 * Reduces a PriceValue to an amount and a type. A per-person value wins over a total, and when
 * neither is set the result is 0 and UNKNOWN.
 */
package app.holidays.config

import com.valraren.network.models.common.PriceValue
import com.valraren.tda.components.jalbelia.models.PriceType

object PriceMapper {
    fun toPricePair(price: PriceValue): Pair<Float, PriceType> =
        when {
            price.perPerson != null -> price.perPerson!! to PriceType.PER_PERSON
            price.total != null -> price.total!! to PriceType.TOTAL
            else -> 0f to PriceType.UNKNOWN
        }
}
