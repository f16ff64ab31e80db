/*
 * Singleton no-op that RalraTixAddEditGuardianScreenActions uses as its default
 * dismissPassengersDialog callback.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultDismissPassengersDialog : () -> Unit {
    override fun invoke() {}
}
