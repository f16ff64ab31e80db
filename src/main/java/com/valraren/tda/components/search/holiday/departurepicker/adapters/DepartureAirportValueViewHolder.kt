/*
 * Holds the views of one airport value row; the adapter fills them through binding and calls
 * onItemClick with the row's adapter position.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import app.ui.binding3.IconTextBinding3

@StabilityInferred(parameters = 0)
class DepartureAirportValueViewHolder(
    view: View, val onItemClick: (Int) -> Unit
) : BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    // Binds the row's views, failing with the id of the first required view that is missing
    val binding: IconTextBinding3 = run {
        // missingId always names the view currently being looked up, so the exception reports the
        // first absent one; for example, with the title and country views present but no selection
        // image, it ends as holiday_search_departure_multi_selection_item.
        var missingId = R.id.holiday_search_departure_flight_item
        val flightItem = ViewBindings.findChildViewById<TextView>(view, R.id.holiday_search_departure_flight_item)
        if (flightItem != null) {
            missingId = R.id.holiday_search_departure_flight_item_country
            // The country view is only checked for presence here; it is not passed into
            // IconTextBinding3.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.holiday_search_departure_flight_item_country) != null) {
                missingId = R.id.holiday_search_departure_multi_selection_item
                val multiSelectionItem = ViewBindings.findChildViewById<ImageView>(
                    view,
                    R.id.holiday_search_departure_multi_selection_item
                )
                if (multiSelectionItem != null) {
                    // The root is cast to LinearLayout, so a layout with a different root type
                    // fails with ClassCastException instead of the missing-view message.
                    return@run IconTextBinding3(view as LinearLayout, flightItem, multiSelectionItem)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
