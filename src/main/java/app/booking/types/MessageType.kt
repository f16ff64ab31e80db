/*
 * Binds the ObjectJsonConverter base to Message through the class returned by clazz.
 */
package app.booking.types

import com.valraren.network.models.response.booking.garda.messages.Message
import app.typeconverters.ObjectJsonConverter

class MessageType : ObjectJsonConverter<Message>() {
    override fun clazz(): Class<Message> = Message::class.java
}
