/*
 * Two singleton account states, so equality and is both match.
 */
package com.valraren.tda.landetec.events.account

sealed class AccountStatus {
    object Active : AccountStatus()
    object Inactive : AccountStatus()
}
