/*
 * Renders one numbered entry of an ordered list. The model's text is converted by
 * FontHtmlConverter and then joined with the item number in the two_string_bold_first format, in a
 * single TextView. This holder does not override bindPosition.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.OrderedItemViewModel
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import app.ui.binding3.RelativeTextBinding2

/**
 * View holder for OrderedItemViewModel.
 */
internal class OrderedItemViewHolder(view: View) : BaseViewHolder<OrderedItemViewModel>(view) {

    private val binding = run {
        val numberedListItem = ViewBindings.findChildViewById<TextView>(view, R.id.ordered_text) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ordered_text))
        RelativeTextBinding2(view as RelativeLayout, numberedListItem)
    }

    override fun onBind(model: OrderedItemViewModel, listener: Listener) {
        refreshPosition()
        binding.valueText.apply {
            // The conversion uses the item view's context, and its result becomes the second
            // format argument.
            val text = FontHtmlConverter.instance.convert(model.text, itemView.context)
            // The number is itemCount plus a period, e.g. itemCount 3 gives "3." as the first
            // argument.
            Sydalio.setText2(this, getFormattedString(
                R.string.two_string_bold_first,
                "${model.itemCount}.",
                text))
        }
    }
}
