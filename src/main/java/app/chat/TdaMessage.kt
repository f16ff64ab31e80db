/*
 * Models one chat message whose natural order is by timestamp, so sorting puts older messages
 * first.
 */
package app.chat

import java.util.Date

data class TdaMessage(
    val id: String? = null,
    var timestamp: Date = Date(),
    val channel: String? = null,
    val author: String? = null,
    val type: String? = null,
    val alert: Boolean = false,
    val category: String? = null,
    val deliveryStatus: String? = null,
    val sentDispatchId:Int = -1,
    val subject: String? = null,
    val contentType: String? = null,
    var body: String?=null,
) : Comparable<TdaMessage> {

    /**
     * Other fields are ignored, so two messages with the same timestamp compare as 0 even when
     * equals is false.
     */
    override fun compareTo(other: TdaMessage): Int {
        return timestamp.compareTo(other.timestamp)
    }

    internal companion object
}
