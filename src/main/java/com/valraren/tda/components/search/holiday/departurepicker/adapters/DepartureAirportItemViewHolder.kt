/*
 * Binds a departure airport row that switches between two layouts depending on the model's
 * multi-selection flag. One layout is a single-selection header with a brand background; the other
 * is a bold, highlighted airport name plus a selection-status icon. The binding is assembled once
 * at construction from the inflated view. Every bind first refreshes the position, then sets
 * background and visibility for the chosen layout, then installs a ClickDispatcher on the whole
 * row.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.holders.ClickDispatcher
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.getDrawableFromUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.highlightItemHolder
import databinding.DepartureAirportItemBinding

/**
 * [BaseViewHolder] implementation for holiday search departure
 */
@StabilityInferred(parameters = 0)
class DepartureAirportItemViewHolder(
    view: View,
    val onItemSelected: (Int) -> Unit
) : BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    /**
     * Child lookups run in the order header, flight item, multi-selection icon. missingId is
     * advanced before each lookup, so the thrown message names the first absent ID. The root must
     * be a LinearLayout and is passed twice to the binding constructor.
     */
    private val binding: DepartureAirportItemBinding = run {
        // Looks up the required child views and reports the first one that is missing
        var missingId = R.id.header_single_selection
        val headerSingleSelection: TextView? =
            ViewBindings.findChildViewById(view, R.id.header_single_selection)
        if (headerSingleSelection != null) {
            missingId = R.id.holiday_search_departure_flight_item
            val flightItem: TextView? =
                ViewBindings.findChildViewById(view, R.id.holiday_search_departure_flight_item)
            if (flightItem != null) {
                missingId = R.id.holiday_search_departure_multi_selection_item
                val multiSelectionItem: ImageView? =
                    ViewBindings.findChildViewById(view, R.id.holiday_search_departure_multi_selection_item)
                if (multiSelectionItem != null) {
                    val layout = view as LinearLayout
                    return@run DepartureAirportItemBinding(
                        layout, headerSingleSelection, flightItem, multiSelectionItem, layout
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Background the item root had before any bind, restored for multi selection rows.
    private val defaultBackground = view.background

    /**
     * on bind view holder
     */
    override fun onBind(uiModel: ZendeRaDepartureUiModel, listener: Listener) {
        refreshPosition()

        // Both branches set background, clickability and the visibility of all three children
        // explicitly. Holders are recycled between rows of either kind, and leaving any of these
        // out would carry the previous row's state over.
        if (!uiModel.isMultiSelectionAvailable) {
            with(binding) {
                rootLayout.setBackgroundResource(R.color.brand_light_background)
                root.isClickable = true
                Sydalio.setText2(headerSingleSelection, uiModel.value)
                headerSingleSelection.show()
                zendeRaDepartureFlightItem.hide()
                zendeRaDepartureMultiSelectionItem.hide()

            }
        } else {
            with(binding) {
                // Restores the construction-time background that the single-selection branch
                // replaces with a color resource.
                rootLayout.background = defaultBackground
                root.isClickable = false
                uiModel.highlightItemHolder(zendeRaDepartureFlightItem)
                headerSingleSelection.hide()
                zendeRaDepartureFlightItem.show()
                // Reuses the current typeface with the BOLD style, keeping its family while
                // forcing the weight on every bind.
                zendeRaDepartureFlightItem.setTypeface(
                    zendeRaDepartureFlightItem.typeface, Typeface.BOLD
                )
                zendeRaDepartureMultiSelectionItem.show()
                zendeRaDepartureMultiSelectionItem.setImageResource(
                    uiModel.selectionStatus.getDrawableFromUiModelSelectionStatus()
                )
            }
        }

        // Set after both branches, so each bind replaces the previous row's listener with one that
        // holds the current model.
        itemView.setOnClickListener(
            ClickDispatcher(uiModel, this@DepartureAirportItemViewHolder, 3)
        )
    }

}
