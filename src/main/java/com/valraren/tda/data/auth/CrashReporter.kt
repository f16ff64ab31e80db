/*
 * Defines crash-reporting operations: user id, log messages, error logging and selected country.
 */
package com.valraren.tda.data.auth

interface CrashReporter {
    fun setUserId(userIdentifier: String)
    fun logMessage(message: String)
    val errorLogger: (throwable: Throwable, message: String) -> Unit
    fun setSelectedCountry(selectedCountry: String)
}
