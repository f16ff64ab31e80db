/*
 * Points ObjectJsonConverter at the FeedbackSectionDb class so those values can be converted as
 * JSON.
 */
package app.excursion.db

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FeedbackSectionDb

class FeedbackSectionType : ObjectJsonConverter<FeedbackSectionDb>() {
    override fun clazz() = FeedbackSectionDb::class.java
}
