/*
 * Lets NullableListConverter encode and decode lists of FlexibleOption as JSON.
 */
package holiday.search.serialization

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption

class FlexibleOptionTypeProvider : NullableListConverter<FlexibleOption>() {
    override fun typeReference(): TypeReference<List<FlexibleOption>> {
        // The anonymous subclass keeps the element type, which erasure would otherwise drop from
        // List<FlexibleOption>.
        return object : TypeReference<List<FlexibleOption>>() {}
    }
}
