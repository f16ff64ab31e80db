/*
 * Gives ListConverter a Jackson TypeReference for List<MeltemexAvailableDate>, so the element type
 * survives erasure when converting.
 */
package meltemex.typeref

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import app.typeconverters.ListConverter

class MeltemexAvailableDateListType :
    ListConverter<MeltemexAvailableDate>() {

    override fun typeReference() =
        object : TypeReference<List<MeltemexAvailableDate>>() {}
}
