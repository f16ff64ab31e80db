/*
 * Handles a click on one search-and-book tab by passing the whole model and the tab at the stored
 * position to the listener, but only when that listener is a CardActionListener.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.SearchAndBookTabsUIModel

class SearchAndBookTabClickListener(
    private val listener: BaseViewHolder.Listener,
    private val model: SearchAndBookTabsUIModel,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (listener as? BaseCardViewHolder.CardActionListener)?.onSearchAndBook(model, model.tabs[position])
    }
}
