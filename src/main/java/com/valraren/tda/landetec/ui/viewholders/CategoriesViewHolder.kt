/*
 * Renders a CategoriesUiModel as a wrapping row of TextViews, one per category string, inside the
 * FlexboxLayout that is itself the item view. Each bind clears the flexbox and inflates fresh
 * items, so a recycled holder keeps none from an earlier model. All-caps and bold styling come
 * from the model and apply to every item alike.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.CategoriesUiModel
import com.valraren.utils.dipToPixels
import app.ui.binding3.FlexboxPairBinding

/**
 * View holder for CategoriesUiModel.
 */
internal class CategoriesViewHolder(view: View) : BaseViewHolder<CategoriesUiModel>(view) {

    companion object

    val binding = run {
        // The item view must itself be a FlexboxLayout, or the cast throws ClassCastException;
        // both binding slots hold that same layout.
        val flexBoxLayout: FlexboxLayout = view as FlexboxLayout
        FlexboxPairBinding(flexBoxLayout, flexBoxLayout)
    }

    override fun onBind(model: CategoriesUiModel, listener: Listener) {
        refreshPosition()

        // Items are added, not reused, so without this clear a recycled holder would pile up
        // categories from each earlier bind.
        binding.secondFlexbox.removeAllViews()
        model.categories.forEachIndexed { index: Int, category: String ->
            val suitabilityItemLayout: TextView = (
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.suitability_item, null) as TextView).apply {
                isAllCaps = model.isAllCaps
                if (model.isBold) {
                    // Keeps the current typeface family and only adds bold.
                    setTypeface(typeface, Typeface.BOLD)
                }
                setStringOrHide(category)
                // The index here is the category's place in the list, e.g. the third category gets
                // 2, not the holder's adapter position.
                setContentDescriptionIndexed(
                    R.string.suitability_item_description,
                    index
                )
            }
            // 4 dp converted for the screen density, e.g. 8 px at density 2.0. It is applied only
            // as the right and bottom margins, so items are spaced to the right and below with no
            // left or top gap.
            val margin = dipToPixels(4, itemView.context.resources)
            suitabilityItemLayout.layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, margin, margin)
                // A grow of 0 keeps each item at its wrapped width, and a shrink of 1 lets an item
                // narrow when it is wider than a line.
                flexGrow = 0f
                flexShrink = 1f
            }
            // Adding view to layout
            binding.secondFlexbox.addView(suitabilityItemLayout)
        }
    }

    /**
     * This labels the whole flexbox, separately from the per-category descriptions set in onBind.
     */
    override fun bindPosition(index: Int) {
        binding.secondFlexbox.setContentDescriptionIndexed(
            index = index,
            container = R.string.excursion_description_suitabilities,
        )
    }
}
