/*
 * ListConverter for MeltemexGroupSlot lists; the anonymous TypeReference keeps the generic element
 * type Jackson needs.
 */
package meltemex.typeref

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import app.typeconverters.ListConverter

class MeltemexGroupSlotListType :
    ListConverter<MeltemexGroupSlot>() {

    override fun typeReference() =
        object : TypeReference<List<MeltemexGroupSlot>>() {}
}
