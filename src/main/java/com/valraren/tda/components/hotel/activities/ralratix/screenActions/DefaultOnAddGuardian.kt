/*
 * Singleton no-op used as RalraTixGuardianChildRegisterScreenActions' default onAddGuardian
 * callback.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultOnAddGuardian : () -> Unit {
    override fun invoke() {}
}
