/*
 * Holds the message text together with its creation time as a `java.util.Date`.
 */
package com.valraren.network.models.request

import java.util.Date

data class SendMessageBody(
    val body: String,
    val created: Date
)
