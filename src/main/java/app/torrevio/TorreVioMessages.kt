/*
 * Declares a lookup from a country code to a title and subtitle pair, implemented by
 * TorreVioMessagesImpl.
 */
package app.torrevio

interface TorreVioMessages {
    fun getTorreVio(countryCode: String): kotlin.Pair<String, String>
}
