/*
 * Turns a swipe action click at a row position into a delete of that shortlist item through the
 * fragment's view model, passing true.
 */
package com.valraren.tda.components.shortlist.fragments

import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel

class SwipeCallback(val fragment: ShortlistFragment): com.valraren.tda.landetec.ui.swipe.SwipeCallback.ActionClickListener {
    override fun onActionClicked(position: Int) {
        fragment.viewModel.handleShortlistItemDelete(fragment.adapter.currentList[position] as BaseShortlistItemUiModel, true)
    }
}
