/*
 * Renders one destination found by text search, showing a name and a tick icon that can be hidden.
 * The model decides whether the tick is shown and which drawable it uses. A tap anywhere on the
 * row passes the holder's current adapter position to the onItemClick callback supplied by the
 * owner. bindPosition labels the row and the name by position.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchItemUiModel
import app.ui.binding3.ImageTextLayoutBinding

/**
 * ViewHolder for a destination found by text search, with an optional selection checkbox.
 */
class TextSearchItemViewHolder(
    view: View,
    val onItemClick: (Int) -> Unit,
) : BaseViewHolder<ZendeRaDestinationTextSearchItemUiModel>(view) {

    /**
     * The checkbox is looked up first, and missingId switches to R.id.name only after the name
     * lookup fails. The root ConstraintLayout is passed twice, as the binding root and as
     * itemContainer, so the click listener covers the whole row.
     */
    val binding: ImageTextLayoutBinding = run {
        var missingId = R.id.is_selected_checkbox
        val isSelectedCheckbox = ViewBindings.findChildViewById<ImageView>(view, R.id.is_selected_checkbox)
        if (isSelectedCheckbox != null) {
            val itemContainer = view as ConstraintLayout
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (name != null) {
                return@run ImageTextLayoutBinding(itemContainer, isSelectedCheckbox, itemContainer, name)
            }
            missingId = R.id.name
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: ZendeRaDestinationTextSearchItemUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.name, model.name)
        // When the checkbox is hidden, isSelected is ignored. When it is shown, the drawable is
        // set again on every bind, so a recycled holder never keeps the previous item's tick
        // state.
        if (model.isSelectedCheckboxVisible) {
            binding.isSelectedCheckbox.show()
            if (model.isSelected) {
                binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_selected)
            } else {
                binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_unselected_available)
            }
        } else {
            binding.isSelectedCheckbox.hide()
        }

        // absoluteAdapterPosition is read at tap time, which keeps the index correct after the
        // list changes. It yields NO_POSITION (-1) once the holder is detached from the adapter.
        binding.itemContainer.setDebouncedClickListener(
            R.integer.delay_1000_millis
        ) {
            onItemClick(absoluteAdapterPosition)
        }
    }

    override fun bindPosition(position: Int) {
        itemView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_item_view,
            position
        )

        binding.name.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_item_name,
            position
        )
    }
}
