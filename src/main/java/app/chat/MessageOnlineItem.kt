package app.chat

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * One stored online message. The text fields may be missing from older stored rows, so they are
 * nullable here; MessageOnlineMapper fills them with empty strings on the way out.
 */
data class MessageOnlineItem(
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("timestamp")
    val timestamp: Date = Date(0),
    @JsonProperty("channel")
    val channel: String? = null,
    @JsonProperty("author")
    val author: String? = null,
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("alert")
    val alert: Boolean = false,
    @JsonProperty("category")
    val category: String? = null,
    @JsonProperty("deliveryStatus")
    val deliveryStatus: String? = null,
    @JsonProperty("sentDispatchId")
    val sentDispatchId: Int = 0,
    @JsonProperty("subject")
    val subject: String? = null,
    @JsonProperty("contentType")
    val contentType: String? = null,
    @JsonProperty("body")
    val body: String? = null
)
