/*
 * Shows one allergen section in a list row: a title, one chip per allergen inside a flexbox, and a
 * disclaimer. The three child views are looked up once when the holder is built, so a layout
 * missing any of them fails at construction rather than at bind time. onBind calls
 * refreshPosition, writes the texts and rebuilds the chips. bindPosition gives each of the three
 * views a content description indexed by the row position.
 */
package valmelio.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.FlexboxTextBinding
import com.sydalio.android.Sydalio
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.createChipView
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.AllergensSection

class AllergensViewHolder(
    view: View
) : BaseViewHolder<AllergensSection>(view) {

    // Looks up the child views, failing with the name of the first missing one.
    private val binding: FlexboxTextBinding = run {
        var missingId = R.id.allergens_banners_container
        val bannersContainer = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.allergens_banners_container)
        if (bannersContainer != null) {
            missingId = R.id.allergens_disclaimer
            val disclaimer = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.allergens_disclaimer)
            if (disclaimer != null) {
                missingId = R.id.allergens_title
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.allergens_title)
                if (title != null) {
                    // The root itself must be a ConstraintLayout; any other root type throws
                    // ClassCastException here rather than the NullPointerException below.
                    return@run FlexboxTextBinding(view as ConstraintLayout, bannersContainer, disclaimer, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(
        model: AllergensSection,
        listener: Listener
    ) {
        refreshPosition()
        Sydalio.setText2(binding.secondText, model.title)
        // Clearing first is needed because a recycled holder still holds the chips of the row it
        // last showed; without this, chips would pile up across binds.
        binding.flexboxLayout.removeAllViews()
        model.allergens.forEachIndexed { index, allergen ->
            val view = itemView.createChipView()
            Sydalio.setText2(view, allergen)
            // The index suffix keeps descriptions distinct when one allergen appears twice, for
            // example two entries "milk" give "milk_0" and "milk_1".
            view.contentDescription = "${allergen}_$index"
            binding.flexboxLayout.addView(view)
        }
        Sydalio.setText2(binding.firstText, model.disclaimer)
    }

    /**
     * The position is passed with each string resource, so the same view in different rows gets a
     * different description.
     */
    override fun bindPosition(position: Int) =  with(binding) {
        secondText.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_allergens_title,
            position
        )
        flexboxLayout.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_allergens_banner_container,
            position
        )
        firstText.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_allergens_disclaimer,
            position
        )
    }

}
