package app.excursions.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.details.WhatsIncluded

/**
 * Binds the ObjectJsonConverter base to WhatsIncluded through the Class object returned by
 * clazz().
 */
class WhatsIncludedType : ObjectJsonConverter<WhatsIncluded>() {
    override fun clazz(): Class<WhatsIncluded> = WhatsIncluded::class.java
}
