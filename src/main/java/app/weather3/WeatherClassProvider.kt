package app.weather3

import app.chat.MessageOnlineContainer
import app.typeconverters.ObjectJsonConverter

/**
 * Responsible for providing type of class of [MessageOnlineContainer]
 */
class WeatherClassProvider : ObjectJsonConverter<MessageOnlineContainer>() {

    /**
     * Supplies the concrete class the JSON converter needs, since generic arguments are erased.
     */
    override fun clazz(): Class<MessageOnlineContainer> = MessageOnlineContainer::class.java
}
