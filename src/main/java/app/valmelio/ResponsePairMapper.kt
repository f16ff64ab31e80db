package app.valmelio

import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import io.reactivex.functions.Function

// mode 0 pairs the response with the images, any other mode pairs a flag with the response
class ResponsePairMapper(
    val response: AvailableProductsResponse,
    val mode: Int
) : Function<Any, Any> {
    /**
     * The input type depends on mode: mode 0 expects a list of images, any other mode a Boolean. A
     * wrong type throws ClassCastException.
     */
    override fun apply(t: Any): Any = when (mode) {
        // The response goes first because CategoryLookup mode 0 reads it as the pair's first
        // component.
        0 -> response to t as List<ValmeLioImage>
        else -> (t as Boolean) to response
    }
}
