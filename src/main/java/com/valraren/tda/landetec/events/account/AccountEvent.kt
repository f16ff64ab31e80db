package com.valraren.tda.landetec.events.account

/**
 * Opened, Refreshed, Cleared and AccountCreated are singletons, while Loading and Reset are classes, so match them
 * with `is`, not equality.
 */
sealed class AccountEvent {
    object Opened : AccountEvent()
    class Loading : AccountEvent()
    class Reset : AccountEvent()
    object Refreshed : AccountEvent()
    object Cleared : AccountEvent()
    object AccountCreated : AccountEvent()
}
