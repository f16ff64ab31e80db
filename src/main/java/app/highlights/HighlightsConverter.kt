/*
 * Converts a HighlightsResponse to and from a JSON string through ObjectJsonConverter, whose
 * fromJson parses into the class that clazz returns.
 */
package app.highlights

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.highlights.HighlightsResponse

class HighlightsConverter : ObjectJsonConverter<HighlightsResponse>() {
    override fun clazz(): Class<HighlightsResponse> {
        return HighlightsResponse::class.java
    }
}
