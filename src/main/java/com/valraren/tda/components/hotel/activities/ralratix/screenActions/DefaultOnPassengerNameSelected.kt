/*
 * Singleton no-op used as the guardian actions' default onPassengerNameSelected callback.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultOnPassengerNameSelected : () -> Unit {
    override fun invoke() {}
}
