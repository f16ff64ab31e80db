package meltemex.typeref

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexPriceDetails
import app.typeconverters.ObjectJsonConverter

class MeltemexPriceDetailsClass :
    ObjectJsonConverter<MeltemexPriceDetails>() {

    /**
     * A plain Class token is enough because MeltemexPriceDetails is not generic.
     */
    override fun clazz(): Class<MeltemexPriceDetails> {
        return MeltemexPriceDetails::class.java
    }
}
