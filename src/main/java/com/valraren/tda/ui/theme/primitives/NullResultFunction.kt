/*
 * Function object that ignores its argument and always returns null.
 */
package com.valraren.tda.ui.theme.primitives

internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
