/*
 * Shows whether the call centre is open with an icon, an open or closed title, and a subtitle
 * carrying the next closing or opening time. onBind picks all three from the model's isOpen flag.
 * It formats openingClosingTime as a simple time through the shared date service. The binding is
 * resolved once at construction. If any of the four required children is absent, including a text
 * container that is checked but not kept, construction fails with that view's ID.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.components.contacts.uimodels.OpeningIndicatorUIModel
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import app.ui.binding3.RelativeIconItemBinding

class OpeningIndicatorViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Lookups run icon, subtitle, container, title, and id always names the one that failed.
     */
    private val binding: RelativeIconItemBinding = run bind@{
        var id = R.id.contacts_opening_indicator_icon
        run missing@{
            val icon = ViewBindings.findChildViewById<TintedIconImageView>(view, id)
                ?: return@missing
            id = R.id.contacts_opening_indicator_subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            // The text container is required by the layout but not kept in the binding.
            id = R.id.contacts_opening_indicator_text_container
            ViewBindings.findChildViewById<LinearLayout>(view, id)
                ?: return@missing
            id = R.id.contacts_opening_indicator_title
            val title = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            return@bind RelativeIconItemBinding(view as RelativeLayout, icon, title, subtitle)
        }
        // A required child view is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: Any, listener: Listener) {
        // Any other model type throws ClassCastException here.
        model as OpeningIndicatorUIModel
        refreshPosition()
        // isOpen drives the icon, the title and the subtitle alike. When true the row uses clock,
        // the we-are-open label and closing-in. When false it uses closed, the we-are-closed label
        // and opening-in.
        binding.icon.setImageResource(
            if (model.isOpen) R.drawable.clock else R.drawable.closed,
        )
        binding.title.setText(
            if (model.isOpen) R.string.contacts_call_center_we_are_open_label else R.string.contacts_call_center_we_are_closed_label,
        )
        // The formatted time can be null. It is then replaced by an empty string when the subtitle
        // pair is built below.
        val time = DateServiceLocator.getDateService().formatWithPattern(
            model.openingClosingTime,
            TuiDateFormat.FORMAT_SIMPLE_TIME,
        )
        // The chosen string resource is paired with the key \[time\], whose brackets are
        // backslash-escaped, and with the formatted time. For example, an open centre gets
        // contacts_call_closing_in with the closing time as the value.
        binding.subtitle.setText(
            getFormattedPairsString(
                resId = if (model.isOpen) R.string.contacts_call_closing_in else R.string.contacts_call_opening_in,
                Pair(
                    "\\[time\\]",
                    time ?: "",
                ),
            ),
        )
    }

    override fun bindPosition(position: Int) {
        binding.icon.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_icon,
            position,
        )
        binding.title.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_title,
            position,
        )
        binding.subtitle.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_subtitle,
            position,
        )
    }
}
