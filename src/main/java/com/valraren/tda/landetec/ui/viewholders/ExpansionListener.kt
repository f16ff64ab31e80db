/*
 * Reacts to an expansion panel opening or closing by saving the new state on the item's model and
 * reporting it to the view holder's listener. The kind given at construction chooses the type the
 * model is cast to. A kind that does not match the model's real type throws ClassCastException on
 * the first change.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.github.florent37.expansionpanel.ExpansionLayout
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleContentUIModel

class ExpansionListener(val model: BaseViewModel, val listener: BaseViewHolder.Listener, val kind: Int) :
    ExpansionLayout.Listener {

    // kind selects the model type: 0 generic content, 1 luggage, anything else summary
    override fun onExpansionChanged(expanded: Boolean) {
        when (kind) {
            0 -> {
                val contentUiModel = model as GenericContentUIModel
                listener.apply {
                    // isCollapsed is stored as the inverse of expanded. For generic content the
                    // expansion callback fires only when there is a title. onStringAction fires on
                    // every change and gets an empty string when the title is null.
                    contentUiModel.isCollapsed = !expanded
                    contentUiModel.title?.let { onExpandedChanged(it, expanded) }
                    onStringAction(contentUiModel.title.orEmpty())
                }
            }
            1 -> {
                val model = model as LuggageCollapsibleContentUIModel
                listener.apply {
                    model.isCollapsed = !expanded
                    onExpandedChanged(model.title, expanded)
                }
            }
            else -> {
                val model = model as SummaryCollapsibleContentUIModel
                listener.apply {
                    model.isCollapsed = !expanded
                    onExpandedChanged(model.title, expanded)
                }
            }
        }
    }
}
