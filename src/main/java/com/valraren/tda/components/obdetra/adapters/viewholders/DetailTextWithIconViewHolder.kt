/*
 * Binds an icon and a line of text into a ConstraintLayout row, building the binding once and
 * failing at construction if either child view is missing.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.components.obdetra.uimodels.ObdeTraDetailTextWithIconUiModel
import app.ui.binding3.ConstraintIconBinding

class DetailTextWithIconViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    private val binding: ConstraintIconBinding = run {
        // id tracks the view being looked up so the error names the missing one
        var id = R.id.detail_icon
        // The icon is looked up first, then the text; id is advanced before each lookup, so the
        // message names whichever view is absent, for example detail_text when only the icon
        // exists.
        val iconView = ViewBindings.findChildViewById<TintedIconImageView>(view, R.id.detail_icon)
        if (iconView != null) {
            id = R.id.detail_text
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.detail_text)
            if (textView != null) {
                return@run ConstraintIconBinding(view as ConstraintLayout, iconView, textView)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onBind(model: Any, listener: Listener) {
        model as ObdeTraDetailTextWithIconUiModel
        refreshPosition()
        // iconId is used directly as a drawable resource, so it must be a valid resource id.
        binding.iconImage.setImageResource(model.iconId)
        binding.labelText.setStringOrHide(model.text)
    }

    /**
     * The icon and the label each get a description built from their own string resource and the
     * same position.
     */
    override fun bindPosition(position: Int) {
        binding.iconImage.setContentDescriptionIndexed(
            R.string.excursion_booked_details_description_icon,
            position
        )
        binding.labelText.setContentDescriptionIndexed(
            R.string.excursion_booked_details_description_text,
            position
        )
    }
}
