/*
 * Shows a single checkbox option inside a filter section. The binding is resolved by hand when the
 * holder is built, and construction fails if a required child view is absent. bindPosition labels
 * the title and the checkbox for accessibility, with groupIndex as the row and the item's position
 * as the column. onBind copies the model's checked state onto the layout, the title and the box,
 * and reports taps to a listener that must be a SearchFilterViewHolder.
 */
package com.valraren.tda.components.search.filters.holders

import searchfilters.SearchFilterViewHolder
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.CheckBoxBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.setContentDescriptionWithTwoIndices
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel

@StabilityInferred(parameters = 0)
class CheckBoxViewHolder(
    view: View,
    private val groupIndex: Int
) : BaseViewHolder<CheckBoxItemModel>(view) {

    /**
     * The checkbox is looked up before the title, and missingId holds the first id not found, so
     * the exception names it; with the checkbox present but no title, the message names the title
     * id. The root must be a ConstraintLayout or the cast throws, and it fills two of the
     * binding's slots.
     */
    private val binding: CheckBoxBinding = run {
        var missingId = ViewIds.checkbox
        val checkbox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, ViewIds.checkbox)
        if (checkbox != null) {
            val layout = view as ConstraintLayout
            val title = ViewBindings.findChildViewById<TextView>(view, ViewIds.title)
            if (title != null) {
                return@run CheckBoxBinding(layout, checkbox, layout, title)
            }
            missingId = ViewIds.title
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * groupIndex is fixed when the holder is built, while position changes with each bind; item 0
     * of group 2 gets row 2, column 0 in both descriptions.
     */
    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionWithTwoIndices(
            resId = R.string.result_filter_options_item_title,
            rowIndex = groupIndex,
            colIndex = position
        )

        binding.checkbox.setContentDescriptionWithTwoIndices(
            resId = R.string.result_filter_options_item_checkbox,
            rowIndex = groupIndex,
            colIndex = position
        )
    }

    override fun onBind(model: CheckBoxItemModel, listener: Listener) {
        refreshPosition()
        // The same flag goes to the layout's and title's selected state and to the box's checked
        // state, so all three show one state for the bound model.
        val isChecked = model.isChecked
        binding.innerLayout.isSelected = isChecked
        binding.title.isSelected = isChecked
        binding.checkbox.isChecked = isChecked

        // The color state list is set again on every bind, so the title's color follows the view's
        // state instead of a single fixed color.
        binding.title.setTextColor(
            ContextCompat.getColorStateList(
                binding.title.context,
                R.color.filter_label_text_color_selector
            )
        )
        Sydalio.setText2(binding.title, model.name)

        // A tap only reports the model; nothing here flips the state, which changes when a new
        // model is bound. The listener must be a SearchFilterViewHolder, as for the radio buttons.
        binding.innerLayout.setOnClickListener { (listener as SearchFilterViewHolder).bindCheckBox(model) }
    }
}
