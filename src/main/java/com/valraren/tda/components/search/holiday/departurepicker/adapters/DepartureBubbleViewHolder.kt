/*
 * Shows one selected departure as a bubble with a title and a remove icon. onBind puts the model's
 * name in the title and wires the remove icon to onRemoveClick with the holder's current adapter
 * position. bindPosition gives both views content descriptions built from string resources and
 * that position.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel
import viewbinding.DepartureBubbleBinding

@StabilityInferred(parameters = 0)
class DepartureBubbleViewHolder(
    itemView: View,
    private val onRemoveClick: (Int) -> Unit
) : BaseViewHolder<ZendeRaDepartureBubblesListItemUiModel>(itemView) {

    // Binds the bubble's views, failing with the id of the first required view that is missing
    val binding: DepartureBubbleBinding = run {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the missing-view check runs.
        val root = itemView as ConstraintLayout
        // missingId follows the lookup in progress; with the remove icon present but no title, the
        // exception names R.id.title.
        var missingId = R.id.remove_image_view
        val removeImageView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.remove_image_view)
        if (removeImageView != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
            if (title != null) {
                return@run DepartureBubbleBinding(root, removeImageView, title)
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBind(model: ZendeRaDepartureBubblesListItemUiModel, listener: Listener) {
        super.onBind(model, listener)
        binding.title.setText(model.name)
        // The click handler is replaced on each bind and reads absoluteAdapterPosition only when
        // tapped, so removal targets the bubble's place in the list at that moment.
        binding.removeImageView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            onRemoveClick(absoluteAdapterPosition)
        }
    }

    /**
     * Both descriptions take the same position, so the name and the remove control of one bubble
     * carry the same index.
     */
    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(
            R.string.holiday_search_departure_picker_selection_bubble_name,
            position
        )
        binding.removeImageView.setContentDescriptionIndexed(
            R.string.holiday_search_departure_picker_selection_bubble_remove,
            position
        )
    }
}
