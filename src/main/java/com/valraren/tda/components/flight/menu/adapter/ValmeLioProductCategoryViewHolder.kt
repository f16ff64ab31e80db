/*
 * Shows a product category's name as a header row in the product list and gives it a content
 * description that carries its position.
 */
package com.valraren.tda.components.flight.menu.adapter

import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import app.ui.binding3.MaterialTextPairBinding

class ValmeLioProductCategoryViewHolder(
    view: View
) : BaseViewHolder<ValmeLioProductsUI.CategoryUIModel>(view) {
    /**
     * The root view is itself the text view, so it fills both slots of the binding; a root that is
     * not a MaterialTextView throws ClassCastException here.
     */
    private val binding: MaterialTextPairBinding =
        (view as MaterialTextView).let { textView -> MaterialTextPairBinding(textView, textView) }

    override fun onBind(model: ValmeLioProductsUI.CategoryUIModel, listener: Listener) {
        refreshPosition()
        binding.text.apply {
            Sydalio.setText(
                this,
                model.categoryName
            )
        }
    }

    /**
     * Method which set the position for the voice over
     * @param position  to be set into the views
     */
    override fun bindPosition(position: Int) {
        // Builds the header's description from the flight_menu_product_category string and the
        // position passed in.
        binding.text.setContentDescriptionIndexed(
            R.string.flight_menu_product_category,
            position
        )
    }
}
