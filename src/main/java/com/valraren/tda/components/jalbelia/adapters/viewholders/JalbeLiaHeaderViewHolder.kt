/*
 * Binds a section header row that shows a title and carries an indexed content description. The
 * constructor requires a header_title child and a LinearLayout root and throws if either is
 * missing. bind casts the model, refreshes the position and sets the title, while bindPosition
 * writes the description for a given position.
 */
package com.valraren.tda.components.jalbelia.adapters.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaHeaderUiModel
import viewbinding.HolidayConfigurationHeaderBinding

class JalbeLiaHeaderViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: HolidayConfigurationHeaderBinding = run {
        val headerTitle = ViewBindings.findChildViewById<TextView>(view, R.id.header_title)
        if (headerTitle == null) {
            // getResourceName turns the id into its full resource name so that the message
            // identifies the missing view.
            val resourceName = view.resources.getResourceName(R.id.header_title)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        HolidayConfigurationHeaderBinding(view as LinearLayout, headerTitle)
    }

    override fun bind(
        model: Any,
        listener: BaseViewHolder.Listener
    ) {
        // Only JalbeLiaHeaderUiModel is accepted; any other model throws
        // ClassCastException.
        val header = model as JalbeLiaHeaderUiModel
        refreshPosition()
        Sydalio.setText2(binding.headerTitle, header.title)
    }

    /**
     * Only the description depends on the position; the title text comes from bind.
     */
    override fun bindPosition(position: Int) {
        binding.headerTitle.setContentDescriptionIndexed(
            R.string.holiday_configuration_header,
            position
        )
    }
}
