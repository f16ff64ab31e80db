/*
 * Exposes AuthManagerImpl, typed as a CurrentBookingStore, through a read-only config property.
 */
package com.valraren.tda.data.auth

class AuthConfigHolder {
    val config: CurrentBookingStore = AuthManagerImpl
}
