/*
 * Binds the header row of the price breakdown, which shows a name, a location and a board basis.
 * The binding is built once per holder from three TextViews under a ConstraintLayout root, and
 * construction fails if any of them is absent. onBind then fills all three from a
 * PriceBreakdownHeaderUiModel, and bindPosition gives each view its own indexed content
 * description.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import app.ui.binding3.PriceBreakdownHeaderBinding

internal class PriceBreakdownHeaderViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Looks up each child view in turn; the first one missing is reported by its ID.
    val binding: PriceBreakdownHeaderBinding = run {
        // id always holds the ID of the view about to be looked up, so when the chain falls
        // through it names the missing one. For example, it is R.id.location when board basis was
        // found but location was not.
        var id = R.id.board_basis
        val boardBasis = ViewBindings.findChildViewById<TextView>(view, R.id.board_basis)
        if (boardBasis != null) {
            id = R.id.location
            val location = ViewBindings.findChildViewById<TextView>(view, R.id.location)
            if (location != null) {
                id = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (name != null) {
                    return@run PriceBreakdownHeaderBinding(view as ConstraintLayout, boardBasis, location, name)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(item: Any, actions: Listener) {
        // Unchecked cast: any item type other than PriceBreakdownHeaderUiModel throws
        // ClassCastException.
        val priceBreakdownHeaderUiModel = item as PriceBreakdownHeaderUiModel

        refreshPosition()
        val binding = this.binding
        Sydalio.setText2(binding.name, priceBreakdownHeaderUiModel.name)
        Sydalio.setText2(binding.location, priceBreakdownHeaderUiModel.location)
        // Board basis alone goes through setStringOrHide, while name and location always go
        // through Sydalio.setText2.
        binding.boardBasis.setStringOrHide(priceBreakdownHeaderUiModel.boardBasis)
    }

    override fun bindPosition(position: Int) {
        val binding = this.binding
        // All three views share the same position but use separate string resources, so a screen
        // reader can tell name, location and board basis apart.
        binding.name.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_name, position)
        binding.location.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_location, position)
        binding.boardBasis.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_board_banner, position)
    }

}
