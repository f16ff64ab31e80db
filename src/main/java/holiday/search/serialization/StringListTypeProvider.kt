package holiday.search.serialization

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference

/**
 * A json converter for a list of strings
 */
class StringListTypeProvider : ListConverter<String>() {
    /**
     * The anonymous subclass keeps String as the element type at runtime for Jackson.
     */
    override fun typeReference(): TypeReference<List<String>> {
        return object : TypeReference<List<String>>() {}
    }
}
