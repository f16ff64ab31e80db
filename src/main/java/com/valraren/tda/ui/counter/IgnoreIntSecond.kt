/*
 * Another do-nothing Int callback, passed to the second preview counter.
 */
package com.valraren.tda.ui.counter

internal val IgnoreIntSecond = {_: Int ->}
