/*
 * Shows one string in a price-as-of row. onBind casts the model to String, calls refreshPosition
 * and then sets the text. bindPosition gives the same text view an indexed content description
 * built from the row position.
 */
package valmelio.viewholder

import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import viewbinding.MaterialTextPairBinding

/**
 * a view holder for displaying the "price as of" text of the product details
 */
internal class PriceAsOfViewHolder(
    view: View
) : BaseViewHolder<Any>(
    view = view
) {

    /**
     * The same view is passed as both arguments, so the holder's root must itself be a
     * MaterialTextView, or construction throws ClassCastException.
     */
    private val binding: MaterialTextPairBinding = MaterialTextPairBinding(
        view as MaterialTextView,
        view
    )

    /**
     * bind the model to the row
     */
    override fun onBind(model: Any, listener: Listener) {
        // Any model that is not a String throws ClassCastException here.
        val priceAsOf = model as String

        refreshPosition()
        Sydalio.setText2(binding.priceAsValidOf, priceAsOf)
    }

    override fun bindPosition(position: Int) {
        binding.priceAsValidOf.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_price_as_of,
            position
        )
    }


}
