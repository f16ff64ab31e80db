package app.chat

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The online messages of one booking as stored in the database (as JSON, through
 * WeatherClassProvider): a missing list is stored as an empty container.
 */
data class MessageOnlineContainer(
    @JsonProperty("bookingId")
    val bookingId: String? = null,
    @JsonProperty("timestamp")
    val timestamp: Date? = null,
    @JsonProperty("messages")
    val messages: List<MessageOnlineItem> = emptyList()
)
