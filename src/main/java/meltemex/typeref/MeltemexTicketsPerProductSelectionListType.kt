package meltemex.typeref

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import app.typeconverters.NullableListConverter

class MeltemexTicketsPerProductSelectionListType :
    NullableListConverter<MeltemexTicketsPerProductSelection>() {

    /**
     * The anonymous TypeReference captures List<MeltemexTicketsPerProductSelection>, which a raw
     * class token cannot express.
     */
    override fun typeReference() =
        object : TypeReference<List<MeltemexTicketsPerProductSelection>>() {}
}
