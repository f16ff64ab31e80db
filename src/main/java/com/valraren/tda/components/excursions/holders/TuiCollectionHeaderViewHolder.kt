/*
 * Binds a header row that shows an image, title and subtitle from a TuiCollectionHeaderUiModel. It
 * tags the title and subtitle with position-indexed accessibility descriptions. Views are looked
 * up once at construction; onBind refreshes the position and then sets the content.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.TuiCollectionHeaderBinding
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.TuiCollectionHeaderUiModel
import com.valraren.tda.R

class TuiCollectionHeaderViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the header views; the id of the first missing view is reported
    private val binding: TuiCollectionHeaderBinding = run {
        // missingId is moved on just before each lookup, in the order image, subtitle, title, so
        // the exception names the first id that failed. The root cast to ConstraintLayout fails if
        // the layout root is another type.
        var missingId = R.id.tui_collection_image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.tui_collection_image)
        if (image != null) {
            missingId = R.id.tui_collection_subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tui_collection_subtitle)
            if (subtitle != null) {
                missingId = R.id.tui_collection_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tui_collection_title)
                if (title != null) {
                    return@run TuiCollectionHeaderBinding(view as ConstraintLayout, image, subtitle, title)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBind(item: Any, listener: Listener) {
        item as TuiCollectionHeaderUiModel
        refreshPosition()

        with (binding) {
            // Image visibility depends only on the title: a null or empty title hides the image
            // even when subtitle text is present.
            tuiCollectionImage.setVisibleOrInvisible(item.title.isNullOrEmpty().not())
            tuiCollectionTitle.setStringOrHide(item.title)
            tuiCollectionSubtitle.setStringOrHide(item.subtitle)
        }
    }

    override fun bindPosition(position: Int) {
        with (binding) {
            // Both descriptions use the same position, so the title and subtitle of one row share
            // an index.
            tuiCollectionTitle.setContentDescriptionIndexed(R.string.excursion_tui_collection_header_title, position)
            tuiCollectionSubtitle.setContentDescriptionIndexed(R.string.excursion_tui_collection_header_subtitle, position)
        }
    }
}
