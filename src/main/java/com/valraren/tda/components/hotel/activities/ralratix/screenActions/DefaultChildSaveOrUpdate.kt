/*
 * File-private zero-argument function object with an empty body, reachable only here.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

private object DefaultChildSaveOrUpdate : () -> Unit {
    override fun invoke() {}
}
