/*
 * Caches a received search response through the owning repository, keyed by the form request's
 * hash code. Both kind branches make the same call, passing searchKey as the third argument.
 */
package ixritor

import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import functions.ActionConsumer

class ZendeRaResponseConsumer(
    val owner: ZendeRaResponseRepository,
    val formRequest: ZendeRaFormRequest,
    val searchKey: String,
    val kind: Int
) : ActionConsumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // t must be a ZendeRaResponse, or the cast throws.
                owner.cacheSearchResponse(t as ZendeRaResponse, formRequest.hashCode(), searchKey)
            }

            else -> {
                owner.cacheSearchResponse(t as ZendeRaResponse, formRequest.hashCode(), searchKey)
            }
        }
    }
}
