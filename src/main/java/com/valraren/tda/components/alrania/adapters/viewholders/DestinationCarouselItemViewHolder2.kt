/*
 * Fills one destination carousel card from its UI model. It sets the title, loads an image through
 * ImageRequestBuilder, and attaches a debounced tap that forwards the item to the listener through
 * GridItemClickAction. The binding is built once per holder, and creation fails if the image or
 * title view is missing. Each onBind calls refreshPosition() before filling the views.
 * bindPosition labels the root, text and icon views with content descriptions indexed by the same
 * position.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.CardBinding4

class DestinationCarouselItemViewHolder2(view: View) : DestinationCarouselBaseViewHolder(view) {

    val binding: CardBinding4 = run {
        // Builds the error for a missing child view, named by its full resource name (the
        // package:id/image form) so the broken layout can be found.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
            ?: throw missingView(R.id.image)
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            ?: throw missingView(R.id.title)
        // The item root must be a CardView; any other root throws ClassCastException when the
        // holder is created.
        CardBinding4(view as CardView, image, title)
    }

    override fun onBind(item: DestinationCarouselItemUiModel, listener: BaseViewHolder.Listener) {
        val uiModel = item
        refreshPosition()

        binding.textView.setText(uiModel.title)
        val imageUrl = uiModel.imageUrl
        // All builder properties are set inside apply before load() runs, so the target view and
        // the fallback drawable are known when loading starts.
        ImageRequestBuilder(itemView.context).apply {
            // assign image if it's not null or empty else assign place holder
            if (imageUrl.isNullOrEmpty()) {
                resourceId = R.drawable.ic_camera_strike_through_with_scale_50
            } else {
                setUrl(imageUrl)
            }
            errorPlaceHolderId = R.drawable.ic_camera_strike_through_with_scale_50
            imageView = binding.iconView
        }.load()

        // The click action is rebuilt on every bind, so a tap reports the model of the current
        // bind and not one from before the holder was recycled.
        binding.root.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            GridItemClickAction(listener, uiModel)
        )

    }

    override fun bindPosition(position: Int) = with(binding) {
        root.setContentDescriptionIndexed(R.string.destination_grid_item_root_view, position)
        textView.setContentDescriptionIndexed(R.string.destination_grid_item_title, position )
        iconView.setContentDescriptionIndexed(R.string.destination_grid_item_image, position )
    }
}
