/*
 * Extends the base error with a numeric code, display text, call-to-action details, a nested body
 * error and two status checks.
 */
package com.valraren.network.models.error

interface NetworkError : BaseNetworkError {
    val code: Int
    val subTitle: String?
    val appStoreLink: String?
    val ctaLabel: String?
    val message: String?
    val ctaTitle: String?
    val ctaType: String?
    val ctaUrl: String?
    val bodyError: NetworkError?
    fun isNotFound(): Boolean
    fun isNotModified(): Boolean
}
