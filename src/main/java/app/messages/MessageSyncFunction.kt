/*
 * Builds the Rx steps for one booking's online-message sync, chosen by type. Type 0 starts a fresh
 * entity from the booking identifier. Type 1 fetches messages without saving the guide and maps
 * the result to a Boolean "is newer" flag. Type 2 and any other type go through
 * repository.fetchMessages, with or without an entity to fall back on. Each branch returns a
 * Single, so the caller can chain these functions with flatMap in order.
 */
package app.messages

import com.valraren.tda.components.search.filters.holders.SwitchingCallback
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import notification.NotificationFunctions

class MessageSyncFunction(
    private val repository: MessageOnlineRepository,
    private val bookingIdentifier: BookingIdentifier,
    private val type: Int
) : Function<Any, Any> {
    /**
     * The input is ignored for type 0 and the else branch; types 1 and 2 require a
     * MessageOnlineEntity.
     */
    override fun apply(obj: Any): Any {
        return when (type) {
            // The new entity carries only the booking reference and reservation code; every other
            // field keeps its default value.
            0 -> with(MessageOnlineEntity()) {
                bookingReference = bookingIdentifier.bookingReference
                reservationCode = bookingIdentifier.reservationCode
                Single.just(this)
            }
            // Errors switch to an empty response (errorToEmptyMessages) before the freshness
            // check, which maps the response to a Boolean; an empty response is never newer.
            1 -> with(obj as MessageOnlineEntity) {
                SingleDoOnSuccess(
                    repository.api.getOnlineMessages(saveGuide = null, reservationCode = bookingIdentifier.reservationCode),
                    SwitchingCallback(repository, this, bookingIdentifier, 4)
                )
                    .onErrorResumeNext(NotificationFunctions.errorToEmptyMessages as Function<Throwable, Single<MessagesOnlineResponse>>)
                    .map(MessageFreshnessFunction(
                        repository = repository,
                        entity = this,
                        type = 0
                    ))
            }
            // The copy stamped with the current time is what SwitchingCallback receives and what a
            // failed request falls back to. The entity passed in is left untouched.
            2 -> with(obj as MessageOnlineEntity) {
                repository.fetchMessages(
                    entity = this.copy(
                        lastMessageTimeStamp = System.currentTimeMillis()
                    ),
                    bookingIdentifier = bookingIdentifier
                )
            }
            else -> repository.fetchMessages(
                entity = null,
                bookingIdentifier = bookingIdentifier
            )
        }
    }
}
