/*
 * Singleton no-op default for onDataAccessChildCheckedChange; ignores the passed Boolean flag.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultOnDataAccessChildCheckedChange : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {}
}
