/*
 * Lets ObjectJsonConverter store ZendeRaFormEntity as JSON. HolidayCursorMapper uses it to write
 * the form column.
 */
package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity

class ZendeRaFormEntityType : ObjectJsonConverter<ZendeRaFormEntity>() {
    override fun clazz() = ZendeRaFormEntity::class.java
}
