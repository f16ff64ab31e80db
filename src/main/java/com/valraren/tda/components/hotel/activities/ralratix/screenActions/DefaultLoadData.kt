/*
 * Singleton no-op that RalraTixAddEditGuardianScreenActions uses as its default loadData callback.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultLoadData : () -> Unit {
    override fun invoke() {}
}
