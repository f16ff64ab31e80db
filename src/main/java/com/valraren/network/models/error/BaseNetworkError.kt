/*
 * Declares the minimal error contract: a numeric status and an optional title.
 */
package com.valraren.network.models.error

interface BaseNetworkError {
    val status: Int
    val title: String?
}
