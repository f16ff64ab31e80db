/*
 * NullableListConverter for MeltemexScreenSection lists, using an anonymous Jackson TypeReference
 * so the element type is not lost to erasure.
 */
package meltemex.typeref

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import app.typeconverters.NullableListConverter

class MeltemexScreenSectionListType :
    NullableListConverter<MeltemexScreenSection>() {

    override fun typeReference() =
        object : TypeReference<List<MeltemexScreenSection>>() {}
}
