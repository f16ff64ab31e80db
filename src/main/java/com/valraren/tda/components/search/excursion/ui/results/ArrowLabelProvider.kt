/*
 * Maps every index to the same fixed arrow label and ignores the index.
 */
package com.valraren.tda.components.search.excursion.ui.results

internal object ArrowLabelProvider : (Int) -> String {
    override fun invoke(index: Int): String {
        return "->"
    }
}
