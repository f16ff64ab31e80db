/*
 * Renders one selected destination as a bubble, showing its name and a remove icon. The owner
 * passes in a callback that takes an adapter position. Tapping the remove icon reports the
 * bubble's current position through that callback, and the owner does the actual removal.
 * bindPosition labels both the name and the remove icon separately.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import app.ui.binding3.ImageTextRowBinding

/**
 * ViewHolder for a selected destination shown as a bubble with a remove button.
 */
class SelectionBubbleViewHolder(
    view: View,
    val onRemoveClick: (Int) -> Unit,
) : BaseViewHolder<ZendeRaDestinationBubblesListItemUiModel>(view) {

    /**
     * The root is cast before any lookup, so a layout whose root is not a ConstraintLayout fails
     * with ClassCastException before either id is checked. After that, remove_image_view is
     * checked first, then title.
     */
    val binding: ImageTextRowBinding = run {
        val root = view as ConstraintLayout
        var missingId = R.id.remove_image_view
        val removeImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.remove_image_view)
        if (removeImageView != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                return@run ImageTextRowBinding(root, removeImageView, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: ZendeRaDestinationBubblesListItemUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.title, model.name)

        // The position is read when the click happens, not when the row is bound. This means a
        // bubble whose index shifted after earlier removals still reports its current index. The
        // value is RecyclerView.NO_POSITION (-1) if the holder no longer has an adapter position.
        binding.removeImageView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            onRemoveClick(absoluteAdapterPosition)
        }
    }

    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_selection_bubble_name,
            position
        )

        binding.removeImageView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_selection_bubble_remove,
            position
        )
    }
}
