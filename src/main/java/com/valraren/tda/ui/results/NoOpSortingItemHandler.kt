/*
 * A shared function object that takes a sorting item and ignores it.
 */
package com.valraren.tda.ui.results

internal class NoOpSortingItemHandler : (SortingItemUiModel) -> Unit {
    override fun invoke(item: SortingItemUiModel) {
    }

    companion object {
        val NO_OP: NoOpSortingItemHandler = NoOpSortingItemHandler()
    }
}
