/*
 * Lets ObjectJsonConverter store Defaults as JSON, with clazz() naming the target type.
 */
package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.holiday.config.Defaults

class ZendeRaDefaultsType : ObjectJsonConverter<Defaults>() {
    override fun clazz() = Defaults::class.java
}
