/*
 * Shows a checkbox row with a title, an optional link label and an input error state, and writes
 * the checked state back into its ToggleFieldUIModel. The binding is built once, when the holder
 * is created. onBindPosition then resets the reused label and applies the item's title, link and
 * error. bindPosition only sets position-indexed content descriptions.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.complaints.holders.FieldViewHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.showInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import app.ui.binding3.CheckableRowBinding

class ToggleFieldViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Looks up the row's child views, failing with the id of the first one missing
    private val binding: CheckableRowBinding = run {
        // The ids are checked in a fixed order, and missingId tracks the current one. For example,
        // if error_view and hyperLink exist but label does not, the exception names label's
        // resource. error_view is only checked for, never passed to the binding.
        var missingId = R.id.error_view
        if (ViewBindings.findChildViewById<TextView>(view, R.id.error_view) != null) {
            missingId = R.id.hyperLink
            val hyperLink = ViewBindings.findChildViewById<TextView>(view, R.id.hyperLink)
            if (hyperLink != null) {
                missingId = R.id.label
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                if (label != null) {
                    missingId = R.id.toggle
                    val toggle = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.toggle)
                    if (toggle != null) {
                        return@run CheckableRowBinding(view as ConstraintLayout, hyperLink, label, toggle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindPosition(item: Any, listener: BaseViewHolder.Listener?, position: Int) {
        val data = item as ToggleFieldUIModel
        refreshPosition()
        binding.checkBox.isChecked = data.isChecked
        Sydalio.setText2(binding.valueText, data.title)
        // A reused row may still carry a previous item's link, so the click handler, clickability
        // and text are cleared first.
        binding.labelText.setOnClickListener(null)
        binding.labelText.isClickable = false
        binding.labelText.text = null
        if (null != data.linkTitle) {
            binding.labelText.isClickable = false
            binding.labelText.setTextAppearance(R.style.BodySmall15DarkGrey)
            Sydalio.setText2(binding.labelText, data.linkTitle)
        }
        // When both linkTitle and hyperLink are set, this link style replaces the grey one and the
        // text stays linkTitle. With only hyperLink set, the label stays empty but clickable.
        if (null != data.hyperLink) {
            binding.labelText.isClickable = true
            binding.labelText.setTextAppearance(R.style.Body15UrlLinkBold)
            binding.labelText.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? FieldViewHolder)?.onHyperLinkClicked(data.hyperLink)
            }
        }
        binding.checkBox.setOnClickListener {
            // Copies the new state into the model so that a rebind after scrolling shows it.
            data.isChecked = binding.checkBox.isChecked
        }
        binding.rootLayout.showInputError(data)
    }

    override fun bindPosition(position: Int) {
        binding.checkBox.setContentDescriptionIndexed(R.string.toggle_field, position)
        binding.valueText.setContentDescriptionIndexed(R.string.toggle_field_label, position)
    }

}
