package app.excursions.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.GenericContent

/**
 * Points the ObjectJsonConverter base at GenericContent by returning its Class as the target type.
 */
class GenericContentType : ObjectJsonConverter<GenericContent>() {
    override fun clazz(): Class<GenericContent> = GenericContent::class.java
}
