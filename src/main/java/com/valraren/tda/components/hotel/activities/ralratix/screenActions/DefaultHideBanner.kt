/*
 * Singleton no-op that RalraTixAddEditGuardianScreenActions uses as its default hideBanner
 * callback.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultHideBanner : () -> Unit {
    override fun invoke() {}
}
