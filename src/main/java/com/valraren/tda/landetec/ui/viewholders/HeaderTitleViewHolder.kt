/*
 * Shows a header title in a root view that must itself be a TextView, hiding it when there is
 * nothing to show. It labels the title with an indexed content description.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.TextView
import databinding.StackedTextBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel

class HeaderTitleViewHolder(
    inflated: View
): BaseViewHolder<HeaderTitleUiModel>(inflated) {

    /**
     * The root TextView fills both binding slots. A root of any other type fails the cast when the
     * holder is constructed.
     */
    private val binding = (inflated as TextView).let { title -> StackedTextBinding(title, title) }

    override fun onBind(
        item: HeaderTitleUiModel,
        listener: Listener
    ) {
        refreshPosition()
        with(binding) {
            valueText.setStringOrHide(item.title)
        }
    }

    override fun bindPosition(index: Int) {
        with(binding.valueText) {
            setContentDescriptionIndexed(R.string.header_title, index)
        }
    }

}
