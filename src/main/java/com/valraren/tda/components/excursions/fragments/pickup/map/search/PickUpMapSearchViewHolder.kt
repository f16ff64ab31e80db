/*
 * Binds one pick-up search result row. It finds the label view by id, shows the item's name with
 * part of it highlighted, and makes the whole row clickable so the item reaches a
 * PickUpMapItemListener. Position-dependent accessibility text is set separately in bindPosition.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setHighlightedText
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.ui.binding3.SimpleTextBinding2

class PickUpMapSearchViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // The root is the ConstraintLayout; a layout without the label fails with its resource name.
    val binding: SimpleTextBinding2 = run {
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.pick_up_map_search_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pick_up_map_search_item)
            )
        SimpleTextBinding2(view as ConstraintLayout, label)
    }

    override fun onBind(item: Any, listener: Listener) {
        // The cast throws ClassCastException if the adapter binds any other item type to this
        // holder.
        with (item as PickUpMapItemUiModel) {
            refreshPosition()
            binding.textView.setHighlightedText(name, indexToHighlight)
            // Each bind builds a new ItemClickAction that holds the current item and listener.
            binding.root.setDebouncedClickListener(
                delay = R.integer.delay_1000_millis,
                action = ItemClickAction(listener, this)
            )
        }
    }

    /**
     * The index passed to the pick-up label string is the position handed in, unchanged.
     */
    override fun bindPosition(position: Int) {
        binding.textView.setContentDescriptionIndexed(
            stringId = R.string.excursion_pickup_label,
            index = position
        )
    }
}
