/*
 * Scrolls the account list to the first selected group card whenever rows are inserted into the
 * adapter this observer is registered on. The target position is read from the GroupCardAdapter's
 * current list at insertion time.
 */
package com.valraren.tda.components.account.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import groupcard.GroupCardAdapter

class ScrollToGroupCardObserver(val fragment: AccountFragment) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)

        val index = getItemPosition(fragment)
        if (index != null && index != RecyclerView.NO_POSITION) {
            // The scroll target does not depend on where the inserted range starts.
            fragment.recyclerView?.smoothScrollToPosition(index)
        }
    }

    // Position of the first selected group card, -1 if none, null without a group card adapter
    private fun getItemPosition(fragment: AccountFragment): Int? {
        return (fragment.recyclerView?.adapter as? GroupCardAdapter)
            ?.currentList
            ?.indexOfFirst { it is GroupCardUiModel && it.config.isSelected }
    }
}
