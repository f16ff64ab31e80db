/*
 * Shows one icon and one label for an ExcursionsInfoContainerUIModel, or hides both when the
 * model's data is blank. The icon drawable and both content-description resources come from the
 * model, with the holder's position appended, so one layout serves different info rows.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.IconTextBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.ExcursionsInfoContainerUIModel

@StabilityInferred(parameters = 0)
class ExcursionInfoHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the child views, reporting the first one that is missing
    private val binding: IconTextBinding = run {
        val root = view as ConstraintLayout
        // missingId tracks the view about to be looked up, so the exception names the first
        // missing one, e.g. text_info_excursion when only the icon is found.
        var missingId = R.id.icon_info_excursion
        val iconInfoExcursion = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_info_excursion)
        if (iconInfoExcursion != null) {
            missingId = R.id.text_info_excursion
            val textInfoExcursion = ViewBindings.findChildViewById<TextView>(view, R.id.text_info_excursion)
            if (textInfoExcursion != null) {
                return@run IconTextBinding(root, iconInfoExcursion, textInfoExcursion)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBind(item: Any, listener: Listener) {
        item as ExcursionsInfoContainerUIModel
        refreshPosition()
        // The position is read once, after refreshPosition, and reused for both content
        // descriptions.
        val position = this.itemPosition
        val context = binding.root.context
        // Data that is empty or whitespace-only hides both views. The other branch makes
        // them visible again.
        if(item.data.isBlank()) {
            binding.labelText.hide()
            binding.iconImage.hide()
        } else {
            binding.labelText.visibility = View.VISIBLE
            binding.iconImage.visibility = View.VISIBLE
            Sydalio.setText2(binding.labelText, item.data)
                binding.labelText.setContentDescriptionIndexed(item.contentDescriptionText, position)

            // The drawable is replaced on every visible bind, so a recycled row never keeps
            // another item's icon.
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, item.iconRes))
                binding.iconImage.setContentDescriptionIndexed(item.contentDescriptionIcon, position)
        }
    }
}
