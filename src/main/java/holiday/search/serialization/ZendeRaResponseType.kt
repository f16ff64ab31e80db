package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.holiday.ZendeRaResponse

/**
 * Stores ZendeRaResponse as JSON, and clazz() names the target type.
 */
class ZendeRaResponseType : ObjectJsonConverter<ZendeRaResponse>() {
    override fun clazz() = ZendeRaResponse::class.java
}
