/*
 * Supplies GenericContentWithTextArray's class through clazz(), which tells the
 * ObjectJsonConverter base which type this converter handles.
 */
package app.content.adapters

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.GenericContentWithTextArray

public class GenericContentTypeToken : ObjectJsonConverter<GenericContentWithTextArray>() {
    override fun clazz(): Class<GenericContentWithTextArray> {
        return GenericContentWithTextArray::class.java
    }
}
