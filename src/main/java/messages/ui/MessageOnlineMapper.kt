/*
 * Converts chat messages between the stored entity form, the network response form and the in-app
 * container form. toResponse rebuilds a network response from a stored entity. toEntity copies a
 * network list field by field into a container.
 */
package messages.ui

import app.chat.MessageOnlineContainer
import app.chat.MessageOnlineItem
import com.valraren.network.models.response.booking.messages.MessageOnline
import com.valraren.network.models.response.booking.messages.MessageOnlineList
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity

import java.util.Date

object MessageOnlineMapper {

    fun toResponse(messageOnlineEntity: MessageOnlineEntity): MessagesOnlineResponse {
        // A missing message list or message collection gives an empty list, never null. Null id,
        // channel, type, delivery status and body become empty strings. Author, category, subject,
        // content type, timestamp, alert and sentDispatchId pass through unchanged.
        val messages =
            messageOnlineEntity.messageList?.messages?.map { messageOnlineItem ->
                MessageOnline(
                    id = messageOnlineItem.id ?: "",
                    timestamp = messageOnlineItem.timestamp,
                    channel = messageOnlineItem.channel ?: "",
                    author = messageOnlineItem.author,
                    type = messageOnlineItem.type ?: "",
                    alert = messageOnlineItem.alert,
                    category = messageOnlineItem.category,
                    deliveryStatus = messageOnlineItem.deliveryStatus ?: "",
                    sentDispatchId = messageOnlineItem.sentDispatchId,
                    subject = messageOnlineItem.subject,
                    contentType = messageOnlineItem.contentType,
                    body = messageOnlineItem.body ?: "",
                )
            } ?: emptyList()

        // The response timestamp is the moment of conversion, not a stored value.
        return MessagesOnlineResponse(
            MessageOnlineList(
                bookingId = messageOnlineEntity.bookingReference,
                timestamp = java.util.Date(),
                messages = messages
            )
        )
    }

    fun toEntity(messageList: MessageOnlineList?): MessageOnlineContainer {
        // A null list gives a container built only from its default arguments.
        if (messageList == null) {
            return MessageOnlineContainer()
        }

        return MessageOnlineContainer(
            messageList.bookingId,
            messageList.timestamp,
            messageList.messages?.map {
                // The arguments are positional, so their order must match MessageOnlineItem's
                // constructor. Null fields stay null here, unlike in toResponse.
                MessageOnlineItem(
                    it.id,
                    it.timestamp,
                    it.channel,
                    it.author,
                    it.type,
                    it.alert,
                    it.category,
                    it.deliveryStatus,
                    it.sentDispatchId,
                    it.subject,
                    it.contentType,
                    it.body
                )
            } ?: emptyList()
        )
    }

}
