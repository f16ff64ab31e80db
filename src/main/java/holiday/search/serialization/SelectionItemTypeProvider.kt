/*
 * Lets NullableListConverter encode and decode lists of SelectionItem. The form deserializer uses
 * it for its three airport and destination lists.
 */
package holiday.search.serialization

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

class SelectionItemTypeProvider : NullableListConverter<SelectionItem>() {
    override fun typeReference(): TypeReference<List<SelectionItem>> {
        return object : TypeReference<List<SelectionItem>>() {}
    }
}
