/*
 * Groups a booking's messages with an optional timestamp; every field has an empty default.
 */
package app.chat

import java.util.Date

data class TdaChatMessages(
  val bookingId: String = "",
  val timestamp: Date? = null,
  val messages: List<TdaMessage> = emptyList(),
)
