/*
 * Points ObjectJsonConverter at the FaqSectionDb class so those values can be converted as JSON.
 */
package app.excursion.db

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FaqSectionDb

class FaqSectionType : ObjectJsonConverter<FaqSectionDb>() {
    override fun clazz() = FaqSectionDb::class.java
}
