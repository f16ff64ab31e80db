package app.search.meta

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.result.ZendeRaResultResponse

/**
 * Stores a holiday search results response as one JSON text column and reads it back.
 */
class ZendeRaResultClassProvider : ObjectJsonConverter<ZendeRaResultResponse>() {
    override fun clazz(): Class<ZendeRaResultResponse> = ZendeRaResultResponse::class.java
}
