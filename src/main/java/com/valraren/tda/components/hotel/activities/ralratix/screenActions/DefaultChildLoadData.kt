/*
 * File-private object whose invoke does nothing, usable only within this file.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

private object DefaultChildLoadData : () -> Unit {
    override fun invoke() {}
}
