/*
 * Supplies a do-nothing Int callback for counters whose clicks are ignored.
 */
package com.valraren.tda.ui.counter

internal val IgnoreIntFirst = {_: Int ->}
