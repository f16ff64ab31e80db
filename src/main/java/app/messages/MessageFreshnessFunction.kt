/*
 * Compares a fetched messages response with the stored entity, or recovers from an error,
 * depending on type. With type 0 it returns a Boolean that says whether the response is newer. Any
 * other type treats the input as a Throwable and returns a Single holding the stored entity mapped
 * to a response.
 */
package app.messages

import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import convert.orMinusOne
import convert.orZero
import io.reactivex.Single
import io.reactivex.functions.Function

class MessageFreshnessFunction(
    private val repository: MessageOnlineRepository,
    private val entity: MessageOnlineEntity?,
    private val type: Int
) : Function<Any, Any> {
    /**
     * With a null entity the stored timestamp counts as 0, so any positive first-message timestamp
     * with a dispatch id counts as newer.
     */
    override fun apply(any: Any): Any = if (type == 0) {
        // Newer only when the first message has a dispatch id and a later timestamp than the stored one
        (any as MessagesOnlineResponse).messagesList?.messages?.firstOrNull()?.sentDispatchId.orMinusOne() != -1
                && any.messagesList?.messages?.firstOrNull()?.timestamp?.time.orZero() > entity?.lastMessageTimeStamp.orZero()
    } else {
        // When no entity is stored, the incoming error is passed on unchanged as Single.error.
        entity?.run { Single.just(repository.mapper.toResponse(this)) } ?: Single.error<MessagesOnlineResponse>(any as Throwable)
    }
}
