/*
 * Binds a HeaderSection to five text views inside a ConstraintLayout row. The binding is resolved
 * once, at construction, by looking up each required child in turn, and construction fails if one
 * is absent. onBind casts the model and calls refreshPosition. It then sets name and price through
 * Sydalio and passes brand and both banners through setStringOrHide. bindPosition gives each of
 * the five views an indexed content description from its own string resource and the row position.
 * The private accessors at the end give the binding's generic view properties the names of the ids
 * they hold.
 */
package valmelio.viewholder

import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.HeaderSection
import app.ui.binding3.MaterialTextGroupBinding

internal class ProductDetailsViewHolder(
    view: View
) : BaseViewHolder<Any>(
    view = view
) {
    // Resolves the required child views, failing with the id of the first missing one.
    private val binding: MaterialTextGroupBinding = run {
        // missingId is advanced just before each lookup, so when a lookup returns null it still
        // holds that view's id; for example, with brand and name present but price absent, it ends
        // as product_detail_price.
        var missingId = R.id.product_detail_brand
        val productDetailBrand = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_brand)
        if (productDetailBrand != null) {
            missingId = R.id.product_detail_name
            val productDetailName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_name)
            if (productDetailName != null) {
                missingId = R.id.product_detail_price
                val productDetailPrice =
                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_price)
                if (productDetailPrice != null) {
                    missingId = R.id.product_detail_travel_exclusive
                    val productDetailTravelExclusive =
                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_travel_exclusive)
                    if (productDetailTravelExclusive != null) {
                        missingId = R.id.product_detail_tui_exclusive
                        val productDetailTuiExclusive =
                            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_detail_tui_exclusive)
                        if (productDetailTuiExclusive != null) {
                            missingId = R.id.product_details_banners
                            // The barrier only has to exist; it is not passed to the binding.
                            if (ViewBindings.findChildViewById<Barrier>(view, R.id.product_details_banners) != null) {
                                // This is reached only when all six lookups succeed, and the root
                                // must be a ConstraintLayout or the cast throws
                                // ClassCastException.
                                return@run MaterialTextGroupBinding(
                                    view as ConstraintLayout,
                                    productDetailBrand,
                                    productDetailName,
                                    productDetailPrice,
                                    productDetailTravelExclusive,
                                    productDetailTuiExclusive
                                )
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, and getResourceName turns the stored id into
        // its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBind(model: Any, listener: Listener) {
        // The model is cast once and is then smart-cast to HeaderSection below; any other type
        // throws ClassCastException.
        model as HeaderSection
        refreshPosition()

        // model.title goes to the view found by product_detail_name, which the binding holds as
        // subtitleView.
        Sydalio.setText2(binding.productDetailName, model.title)
        binding.productDetailBrand.setStringOrHide(model.brand)
        Sydalio.setText2(binding.productDetailPrice, model.price)
        // banners.first goes to the travel exclusive view and banners.second to the TUI exclusive
        // view. Brand and both banners go through setStringOrHide, while title and price always go
        // through Sydalio.
        binding.productDetailTravelExclusive.setStringOrHide(model.banners.first)
        binding.productDetailTuiExclusive.setStringOrHide(model.banners.second)
    }

    /**
     * All five views get the same position, each with its own description string, so the fields of
     * one row share one index.
     */
    override fun bindPosition(position: Int) {
        binding.productDetailName.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_title,
            position
        )

        binding.productDetailBrand.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_brand,
            position
        )

        binding.productDetailPrice.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_price,
            position
        )

        binding.productDetailTuiExclusive.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_tui_exclusive,
            position
        )

        binding.productDetailTravelExclusive.setContentDescriptionIndexed(
            R.string.flight_menu_product_details_travel_exclusive,
            position
        )
    }


}

// The views under the names of their ids, in the order the holder passes them to MaterialTextGroupBinding.
private val MaterialTextGroupBinding.productDetailBrand get() = titleView
private val MaterialTextGroupBinding.productDetailName get() = subtitleView
private val MaterialTextGroupBinding.productDetailPrice get() = priceView
private val MaterialTextGroupBinding.productDetailTravelExclusive get() = dateView
private val MaterialTextGroupBinding.productDetailTuiExclusive get() = descriptionView
