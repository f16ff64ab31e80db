package com.valraren.tda.components.search.filters.holders

import app.messages.MessageOnlineRepository
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import io.reactivex.functions.Consumer

/**
 * Shared success callback whose behaviour is selected by [kind]; [target], [value] and [extra] are
 * the values captured by the caller and are interpreted by the branch.
 */
class SwitchingCallback(
    private val target: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            // Kind 4 stores freshly fetched online messages: target is the repository, value the
            // stored entity (null when there is none yet) and extra the booking the messages
            // belong to. The row for the booking is replaced by one holding the new messages.
            4 -> {
                val repository = target as MessageOnlineRepository
                val stored = value as MessageOnlineEntity?
                val bookingIdentifier = extra as BookingIdentifier
                val response = t as MessagesOnlineResponse
                val entity = stored ?: MessageOnlineEntity()
                entity.bookingReference = bookingIdentifier.bookingReference
                entity.reservationCode = bookingIdentifier.reservationCode
                entity.messageList = repository.mapper.toEntity(response.messagesList)
                // The newest message is the first one, as in the freshness check.
                response.messagesList?.messages?.firstOrNull()?.timestamp?.time?.let {
                    entity.lastMessageTimeStamp = it
                }
                entity.timeStamp = repository.syncState.currentTimeMillis()
                repository.messageOnlineDao.replaceForBookingReference(bookingIdentifier.bookingReference, entity)
            }
            else -> throw IllegalArgumentException("No success callback for kind $kind")
        }
    }
}
