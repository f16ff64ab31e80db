/*
 * File-private no-op zero-argument function; nothing outside this file can reference it.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

private object DefaultChildHideBanner : () -> Unit {
    override fun invoke() {}
}
