/*
 * Shows a filter option as a checkbox plus a label, with the whole row as the tap target. The
 * checkbox and the label are looked up by ID once, at construction. Each bind copies the model's
 * selected flag to three places: the checkbox state, the row's selected state and the label's text
 * appearance. Taps are sent with the bound model to the listener's onModelAction, and repeated
 * taps are debounced.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.activities.models.LanbeRoFilterOptionUiModel
import app.ui.binding3.CheckBoxLabelBinding

class FilterOptionViewHolder(view: View) : BaseViewHolder<LanbeRoFilterOptionUiModel>(view) {
    val binding: CheckBoxLabelBinding

    /**
     * The root must be a ConstraintLayout. A missing child ID throws a NullPointerException naming
     * that ID.
     */
    init {
        val filterCheckbox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.filter_checkbox)
            ?: throw missingViewException(view, R.id.filter_checkbox)
        val filterName = ViewBindings.findChildViewById<TextView>(view, R.id.filter_name)
            ?: throw missingViewException(view, R.id.filter_name)
        binding = CheckBoxLabelBinding(view as ConstraintLayout, filterCheckbox, filterName)
    }

    override fun onBind(model: LanbeRoFilterOptionUiModel, listener: Listener) {
        refreshPosition()

        with(binding) {
            Sydalio.setText2(labelView, model.filterName)
            // The label uses Body17Dark when the option is selected and Body17Black when it is
            // not. The style is chosen again on every bind, so a recycled row shows the current
            // model's state.
            labelView.setTextAppearance(if (model.selected) R.style.Body17Dark else R.style.Body17Black)
            checkBox.isChecked = model.selected
            // The row's selected state matches the checkbox, so any state-based drawable on the
            // root follows the model.
            root.isSelected = model.selected
        }

        binding.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model)
        }
    }

    /**
     * Gives the row, the title and the checkbox three separate descriptions, each indexed by the
     * position.
     */
    override fun bindPosition(position: Int) {
        binding.root.setContentDescriptionIndexed(R.string.hotel_activities_list_filter_option, position)
        binding.labelView.setContentDescriptionIndexed(R.string.hotel_activities_list_filter_option_title, position)
        binding.checkBox.setContentDescriptionIndexed(R.string.hotel_activities_list_filter_option_checkbox, position)
    }

    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
