/*
 * Lets NullableListConverter encode and decode lists of DurationOption as JSON.
 */
package holiday.search.serialization

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.search.holiday.DurationOption

class DurationOptionTypeProvider : NullableListConverter<DurationOption>() {
    override fun typeReference(): TypeReference<List<DurationOption>> {
        // The anonymous subclass keeps the full List<DurationOption> type, which erasure would
        // otherwise lose.
        return object : TypeReference<List<DurationOption>>() {}
    }
}
