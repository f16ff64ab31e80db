/*
 * Binds a row with an optional tinted icon and a label. The binding is built once, when the holder
 * is created, and needs both children. onBind sets the icon and the label on each bind, and
 * bindPosition gives both views content descriptions indexed by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.TintedIconRowBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryTitleViewModel
import com.valraren.tda.landetec.ui.views.TintedIconImageView

class SecondaryTitleViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * missingId tracks which lookup is being tried, so the exception names the first child that is
     * absent. The root must be a RelativeLayout, or the cast throws.
     */
    val binding: TintedIconRowBinding = run {
        var missingId = R.id.secondary_title_icon
        val secondaryTitleIcon =
            ViewBindings.findChildViewById<TintedIconImageView>(view, R.id.secondary_title_icon)
        if (secondaryTitleIcon != null) {
            missingId = R.id.secondary_title_text
            val secondaryTitleText = ViewBindings.findChildViewById<TextView>(view, R.id.secondary_title_text)
            if (secondaryTitleText != null) {
                return@run TintedIconRowBinding(view as RelativeLayout, secondaryTitleIcon, secondaryTitleText)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel = model as SecondaryTitleViewModel

        refreshPosition()
        binding.apply {
            // titleId is used as the icon's image resource, and -1 means no icon. Hiding the icon
            // in that case keeps a recycled row from showing the previous item's icon.
            if (viewModel.titleId != -1) {
                iconView.show()
                iconView.setImageResource(viewModel.titleId)
            } else iconView?.hide()
            Sydalio.setText(labelView, viewModel.title)
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            labelView?.setContentDescriptionIndexed(R.string.comp_list_item_secondary_title, position)
            iconView?.setContentDescriptionIndexed(R.string.comp_list_item_icon, position)
        }
    }
}
