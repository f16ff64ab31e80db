/*
 * Binds the header title into the binding's secondaryText view after calling refreshPosition. The
 * constructor casts the item view to TextView, so the inflated layout root must be a TextView, or
 * construction throws ClassCastException.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import databinding.LabelPairBinding
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsHeaderUiModel

class ZendeRaHeaderViewHolder(view: View) :
    BaseViewHolder<ZendeRaListResultsHeaderUiModel>(view) {

    private val binding = LabelPairBinding(view as TextView, view)

    override fun onBind(model: ZendeRaListResultsHeaderUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        Sydalio.setText2(binding.secondaryText, model.title)
    }
}
