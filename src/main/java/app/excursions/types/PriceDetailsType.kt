package app.excursions.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.details.PriceDetails

/**
 * Configures the shared ObjectJsonConverter base for PriceDetails by returning that class as the
 * target type.
 */
class PriceDetailsType : ObjectJsonConverter<PriceDetails>() {
    override fun clazz(): Class<PriceDetails> = PriceDetails::class.java
}
