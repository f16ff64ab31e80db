/*
 * Supplies NullableListConverter with a Jackson TypeReference for List<MeltemexGroupLanguage>,
 * keeping the element type available at runtime.
 */
package meltemex.typeref

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import app.typeconverters.NullableListConverter

class MeltemexGroupLanguageListType :
    NullableListConverter<MeltemexGroupLanguage>() {

    override fun typeReference() =
        object : TypeReference<List<MeltemexGroupLanguage>>() {}
}
