/*
 * Click handler holding one result model; any click on the view it is attached to forwards that
 * model to onModelAction, ignoring the clicked view.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.View
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

class ResultClickListener(
    private val listener: BaseViewHolder.Listener,
    private val model: ZendeRaListResultsUiModel
) : View.OnClickListener {
    override fun onClick(
        v: View?
    ) {
        listener.onModelAction(model)
    }
}
