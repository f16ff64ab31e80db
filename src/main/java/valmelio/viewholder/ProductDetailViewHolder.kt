/*
 * Shows a product's age restriction, description and product code in a list row. The three text
 * views are resolved once at construction, and a missing one stops creation with a
 * NullPointerException that names it. onBind calls refreshPosition, then fills the views.
 * bindPosition gives each view a content description indexed by the row position.
 */
package valmelio.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.MaterialTextBinding
import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.DescriptionSection

class ProductDetailViewHolder(
    view: View
) : BaseViewHolder<DescriptionSection>(view) {

    // Looks up the child views, failing with the name of the first missing one.
    private val binding: MaterialTextBinding = run {
        var missingId = R.id.product_detail_age_restriction
        val ageRestriction = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_age_restriction)
        if (ageRestriction != null) {
            missingId = R.id.product_detail_description
            val description = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_description)
            if (description != null) {
                missingId = R.id.product_detail_product_code
                val productCode = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_product_code)
                if (productCode != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here instead
                    // of the missing-view error.
                    return@run MaterialTextBinding(view as ConstraintLayout, ageRestriction, description, productCode)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(
        model: DescriptionSection,
        listener: Listener
    ) {
        refreshPosition()
        // Only age restriction and description go through setStringOrHide; the product code below
        // is set directly, so that helper's handling of absent values applies to these two alone.
        binding.firstText.setStringOrHide(model.ageRestriction)
        binding.secondText.setStringOrHide(model.description)
        Sydalio.setText2(binding.thirdText, model.productCode)
    }

    override fun bindPosition(position: Int) = with(binding) {
        firstText.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_age_restriction,
            position
        )
        secondText.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_description,
            position
        )
        thirdText.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_product_code,
            position
        )
    }
}
