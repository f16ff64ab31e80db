/*
 * Lets ObjectJsonConverter store Party as JSON, with clazz() naming the target type.
 */
package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.holiday.config.Party

class PartyType : ObjectJsonConverter<Party>() {
    override fun clazz() = Party::class.java
}
