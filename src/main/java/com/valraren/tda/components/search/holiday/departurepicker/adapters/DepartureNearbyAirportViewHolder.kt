/*
 * Binds a nearby airport row: two text views show the model's value and subValue, and a
 * ClickDispatcher on the row forwards taps. The binding is built by hand at construction and fails
 * fast if any required child is absent. bindPosition then gives the subtitle view a content
 * description indexed by position.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.holders.ClickDispatcher
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import app.ui.binding3.TitleSubtitleBinding4

/**
 * [BaseViewHolder] implementation for holiday search departure
 */
@StabilityInferred(parameters = 0)
class DepartureNearbyAirportViewHolder(
    view: View,
    val onItemSelected: (Int) -> Unit
) : BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    /**
     * Checks the distance text, title and icon in that order, updating missingId before each
     * lookup. The icon must exist but is not kept in the binding, and the root must be a
     * ConstraintLayout.
     */
    private val binding: TitleSubtitleBinding4 = run {
        // Looks up the required child views and reports the first one that is missing
        var missingId = R.id.nearby_airport_distance
        val distanceText: TextView? = ViewBindings.findChildViewById(view, R.id.nearby_airport_distance)
        if (distanceText != null) {
            missingId = R.id.nearby_airport_title
            val airportTitle: TextView? = ViewBindings.findChildViewById(view, R.id.nearby_airport_title)
            if (airportTitle != null) {
                missingId = R.id.nearby_icon
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.nearby_icon) != null) {
                    val layout = view as ConstraintLayout
                    return@run TitleSubtitleBinding4(layout, distanceText, airportTitle)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * on bind view holder
     */
    override fun onBind(uiModel: ZendeRaDepartureUiModel, listener: Listener) {
        refreshPosition()
        Sydalio.setText2(binding.subtitleText, uiModel.value)
        Sydalio.setText2(binding.titleText, uiModel.subValue)

        itemView.setOnClickListener(
            ClickDispatcher(uiModel, this@DepartureNearbyAirportViewHolder, 4)
        )
    }

    /**
     * Method to set/update the adapter position in the item
     */
    override fun bindPosition(adapterPosition: Int) {
        // The text is built from a string resource and adapterPosition, so a row that moves keeps
        // its old description until this runs again. It changes only subtitleText.
        binding.subtitleText.contentDescription = getIndexedString(
            R.string.flying_from_picker_nearby_airport_name, adapterPosition
        )
    }

}
