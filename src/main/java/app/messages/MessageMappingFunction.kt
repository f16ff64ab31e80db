/*
 * Converts between stored message entities, network message responses and guide JSON, choosing the
 * direction by type.
 */
package app.messages

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import io.reactivex.functions.Function

class MessageMappingFunction(
    private val repository: MessageOnlineRepository,
    private val type: Int
) : Function<Any, Any> {
    /**
     * Each branch casts the input blindly, so a type that does not match its input fails with
     * ClassCastException.
     */
    override fun apply(any: Any): Any = when (type) {
        0 -> repository.mapper.toResponse(any as MessageOnlineEntity)
        1 -> repository.mapper.toEntity((any as MessagesOnlineResponse).messagesList)
        else -> repository.json.fromJson(any as String) as GuideOnline
    }
}
