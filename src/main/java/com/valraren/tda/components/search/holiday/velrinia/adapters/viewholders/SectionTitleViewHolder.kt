/*
 * Renders a section heading inside the text search results. Its only child view is the name
 * TextView, which is filled from the model on each bind. bindPosition labels both the row and the
 * name with position-indexed content descriptions.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchSectionTitleUiModel
import app.ui.binding3.SimpleTextBinding

/**
 * ViewHolder for a section title in the text search results.
 */
class SectionTitleViewHolder(
    view: View,
) : BaseViewHolder<ZendeRaDestinationTextSearchSectionTitleUiModel>(view) {

    /**
     * Construction fails with a NullPointerException naming R.id.name when the layout lacks that
     * view. A root that is not a ConstraintLayout fails the cast instead, with a
     * ClassCastException.
     */
    val binding: SimpleTextBinding = run {
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
        if (name == null) {
            val resourceName = view.resources.getResourceName(R.id.name)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        SimpleTextBinding(view as ConstraintLayout, name)
    }

    override fun onBind(model: ZendeRaDestinationTextSearchSectionTitleUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.name, model.name)
    }

    /**
     * Reuses the same item-view and item-name string resources as the text search and tree rows,
     * so headings are labelled like ordinary items.
     */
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
