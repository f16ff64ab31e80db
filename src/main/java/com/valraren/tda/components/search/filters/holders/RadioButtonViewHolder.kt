/*
 * Shows one radio option in a filter section. The binding is resolved by hand when the holder is
 * built. bindPosition labels the title and the button for accessibility, using itemPosition as the
 * row and the given position as the column. onBind copies the checked state onto the content, the
 * title and the button, and sends the option's itemId to the listener when the row is tapped.
 * Checked state changes only when a new model is bound.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.RadioOptionBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.setContentDescriptionWithTwoIndices
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.core.di.resources.ResourceHolder
import searchfilters.SearchFilterViewHolder

@StabilityInferred(parameters = 0)
open class RadioButtonViewHolder(view: View) : BaseViewHolder<RadioButtonItemModel>(view) {

    /**
     * The root is cast to ConstraintLayout before any lookup, so a wrong root type throws
     * ClassCastException before a missing id can be reported. missingId moves to the title id just
     * before the title is searched for.
     */
    private val binding: RadioOptionBinding = run {
        val layout = view as ConstraintLayout
        var missingId = ViewIds.radio_button
        val radioButton = ViewBindings.findChildViewById<RadioButton>(view, ViewIds.radio_button)
        if (radioButton != null) {
            missingId = ViewIds.title
            val title = ViewBindings.findChildViewById<TextView>(view, ViewIds.title)
            if (title != null) {
                return@run RadioOptionBinding(layout, layout, radioButton, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Unlike the checkbox rows, the row index here is this holder's own itemPosition, not a group
     * index given at construction.
     */
    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionWithTwoIndices(
            resId = R.string.result_filter_radio_button_item_title,
            rowIndex = itemPosition,
            colIndex = position
        )

        binding.radioButton.setContentDescriptionWithTwoIndices(
            resId = R.string.result_filter_radio_button_item,
            rowIndex = itemPosition,
            colIndex = position
        )
    }

    override fun onBind(model: RadioButtonItemModel, listener: Listener) {
        refreshPosition()

        val isChecked = model.isChecked
        binding.content.isSelected = isChecked
        binding.title.isSelected = isChecked
        binding.radioButton.isChecked = isChecked

        with(binding.title) {
            setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.filter_label_text_color_selector
                )
            )
            // model.title is resolved through ResourceHolder.stringProvider before display,
            // whereas a checkbox's name is shown as given.
            Sydalio.setText2(this, ResourceHolder.stringProvider.getString(model.title))
        }

        // The listener must be a SearchFilterViewHolder, or a tap throws ClassCastException.
        binding.content.setOnClickListener { (listener as SearchFilterViewHolder).bindTitle(model.itemId) }
    }
}
