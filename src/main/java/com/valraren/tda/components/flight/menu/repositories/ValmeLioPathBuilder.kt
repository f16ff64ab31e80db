/*
 * Builds a reservation's image folder by appending its code to DOCUMENT_STORAGE_ROOT_KEY.
 */
package com.valraren.tda.components.flight.menu.repositories

internal object ValmeLioPathBuilder : (String) -> String {
    override fun invoke(reservationCode: String): String =
        DOCUMENT_STORAGE_ROOT_KEY + reservationCode
}
