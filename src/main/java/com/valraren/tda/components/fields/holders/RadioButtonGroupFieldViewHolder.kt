/*
 * Rebuilds the radio buttons from the model's options on every bind and keeps each option's
 * selected flag in step with the checked button. Each button carries its option index as its tag,
 * which the change listener reads back to find the option. The error line is refreshed at the end
 * of each bind and again when a choice clears an earlier error.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.valraren.tda.landetec.extensions.showInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel

/**
 * ViewHolder of the radio button group field: its title above one radio button per option. The
 * layout root is an empty vertical LinearLayout. Checking a button marks its option selected and
 * every other option unselected.
 */
class RadioButtonGroupFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val container = itemView as LinearLayout

    private val label: TextView by lazy {
        TextView(itemView.context).also { container.addView(it, 0, matchWidth()) }
    }

    private val group: RadioGroup by lazy {
        RadioGroup(itemView.context).also { container.addView(it, 1, matchWidth()) }
    }

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val data = item as RadioButtonGroupFieldUIModel
        refreshPosition()
        label.text = data.title
        // Detached first, so the check calls made while rebuilding cannot reach a listener bound
        // to an earlier model.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        data.options.forEachIndexed { index, option ->
            val button = RadioButton(itemView.context).apply {
                // RadioGroup.check works by view id, so each new button needs its own id.
                id = View.generateViewId()
                text = option.label
                tag = index
            }
            group.addView(button, matchWidth())
            // A RadioGroup keeps one button checked, so if several options are marked selected,
            // the last one checked here is shown.
            if (option.selected) {
                group.check(button.id)
            }
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val checkedIndex = radioGroup.findViewById<View>(checkedId)?.tag as? Int
            // When no button is checked, checkedIndex is null, so every option becomes unselected.
            data.options.forEachIndexed { index, option -> option.selected = index == checkedIndex }
            if (checkedIndex != null && !data.isInputValid) {
                data.isInputValid = true
                container.showInputError(data)
            }
        }
        container.showInputError(data)
    }

    private fun matchWidth() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
