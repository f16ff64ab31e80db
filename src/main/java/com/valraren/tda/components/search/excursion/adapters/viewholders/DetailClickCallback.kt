/*
 * Wraps one detail model and a listener as a no-argument function, so it can serve as a click
 * action. When run, it reports that detail only if the listener is an
 * ExcursionSearchAdapter.ExcursionSearchListener.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.adapters.ExcursionSearchAdapter
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel

internal class DetailClickCallback(
    private val listener: BaseViewHolder.Listener,
    private val model: DetailUiModel
) : () -> Unit {

    override fun invoke() {
        (listener as? ExcursionSearchAdapter.ExcursionSearchListener)?.onDetailSelected(model)
    }
}
