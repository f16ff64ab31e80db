/*
 * A shared no-op tab selection callback; invoking it with any index does nothing.
 */
package com.valraren.tda.ui.tabs

internal object DefaultOnItemSelected : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
