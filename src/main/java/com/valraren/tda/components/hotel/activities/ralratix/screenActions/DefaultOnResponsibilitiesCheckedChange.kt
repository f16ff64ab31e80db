/*
 * Singleton no-op default for onResponsibilitiesCheckedChange; the Boolean flag is discarded.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultOnResponsibilitiesCheckedChange : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {}
}
