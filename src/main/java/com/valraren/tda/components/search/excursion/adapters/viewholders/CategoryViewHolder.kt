/*
 * Shows a category heading as a single caption inside a frame, and gives that caption a content
 * description built from the row's position.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import app.ui.binding3.FramedCaptionBinding

internal class CategoryViewHolder(view: View) :
    BaseViewHolder<CategoryUiModel>(view) {

    /**
     * Builds the binding by hand. The root must be a FrameLayout holding a TextView with id
     * search_category, or construction throws a NullPointerException that names the missing id.
     */
    private val binding: FramedCaptionBinding = run {
        val captionText = ViewBindings.findChildViewById<TextView>(view, R.id.search_category)
        if (captionText == null) {
            val resourceName = view.resources.getResourceName(R.id.search_category)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        FramedCaptionBinding(view as FrameLayout, captionText)
    }

    override fun onBind(model: CategoryUiModel, listener: Listener) {
        refreshPosition()
        binding.captionText.setText(model.title)
    }

    /**
     * Sets the caption's content description from the category label string and this position, so
     * each heading can be told apart.
     */
    override fun bindPosition(position: Int) {
        binding.captionText.setContentDescriptionIndexed(
            R.string.excursion_search_category_label,
            position
        )
    }
}
