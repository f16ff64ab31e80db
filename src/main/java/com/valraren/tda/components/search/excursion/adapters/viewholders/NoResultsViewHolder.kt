/*
 * Shows the no-results message in a row whose root view is itself the TextView.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.NoResultsUiModel
import app.ui.binding3.TextPairBinding5

internal class NoResultsViewHolder(view: View) :
    BaseViewHolder<NoResultsUiModel>(view) {

    /**
     * The root view serves as both the binding root and its titleText, so construction throws if
     * the layout root is not a TextView.
     */
    private val binding = (view as TextView).let { TextPairBinding5(it, it) }

    override fun onBind(model: NoResultsUiModel, listener: Listener) {
        refreshPosition()
        binding.titleText.setText(model.message)
    }

    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionIndexed(
            R.string.excursion_search_category_label,
            position
        )
    }
}
