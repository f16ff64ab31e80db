/*
 * Binds an index to an Int callback so it can be run as a no-argument action.
 */
package com.valraren.tda.components.contenttemplate.ui

private class IndexClickAction(
    val onClick: (Int) -> Unit,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
