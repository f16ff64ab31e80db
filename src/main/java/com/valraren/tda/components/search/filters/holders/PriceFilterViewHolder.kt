/*
 * Shows a price filter as a labelled toggle switch row inside a list. The binding is resolved once
 * when the holder is built, and building fails if a child view is missing. onBind fills the label
 * and the toggle options from a ToggleSwitchButtonModel, then attaches a fresh
 * ToggleSwitchListener that writes the user's choices back into that same model. bindPosition sets
 * accessibility descriptions that carry the row's list position.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.components.search.filters.utils.ToggleSwitch
import app.ui.binding3.ToggleRowBinding

class PriceFilterViewHolder(view: View) : BaseViewHolder<ToggleSwitchButtonModel>(view) {

    // Binds the child views, failing with the resource name of the first missing one
    val binding: ToggleRowBinding = run {
        var missingId = R.id.price_title_tv
        val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.price_title_tv)
        if (labelText != null) {
            missingId = R.id.price_toggle_switch
            val toggleSwitch = ViewBindings.findChildViewById<ToggleSwitch>(view, R.id.price_toggle_switch)
            if (toggleSwitch != null) {
                // The cast throws ClassCastException if the root view is not a LinearLayout.
                return@run ToggleRowBinding(view as LinearLayout, labelText, toggleSwitch)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBind(model: ToggleSwitchButtonModel, listener: Listener) {
        refreshPosition()

        binding.labelText.setText(model.title)
        val labels: MutableList<String> = mutableListOf()
        // Ends as the index of the last item whose value is true, or 0 when none is; for values
        // false, true, false it becomes 1.
        var defaultPosition = 0
        model.switchItemList.forEachIndexed { index, switchItem ->
            labels.add(switchItem.title)
            defaultPosition = if (switchItem.value) index else defaultPosition
        }
        binding.toggleSwitch.defaultPosition = defaultPosition
        binding.toggleSwitch.setToggleLabels(labels)

        // A new listener is attached on each bind, so toggles change the model now shown rather
        // than one left from a recycled row.
        binding.toggleSwitch.setOnToggleSwitchChangeListener(ToggleSwitchListener(model, listener))
    }

    override fun bindPosition(position: Int) {
        setContentDescriptionIndexed(binding.labelText, R.string.result_filter_pricing_title,
            position)
        setContentDescriptionIndexed(binding.toggleSwitch,
            R.string.result_filter_pricing_toggle_button, position)
    }

}
