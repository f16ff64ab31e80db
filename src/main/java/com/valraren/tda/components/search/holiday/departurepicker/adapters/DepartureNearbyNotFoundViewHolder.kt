/*
 * Binds the placeholder row shown when no nearby airport is found, writing the model's value into
 * its single label. It sets no click listener and takes no callback, so the row only displays
 * text.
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
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import app.ui.binding3.ConstraintTextBinding4

/**
 * [BaseViewHolder] implementation for nearby airports not found
 */
@StabilityInferred(parameters = 0)
class DepartureNearbyNotFoundViewHolder(
    view: View
): BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    /**
     * The location image must be present, but only the label is kept. missingId names whichever of
     * the two is absent first, and the root must be a ConstraintLayout.
     */
    private val binding: ConstraintTextBinding4 = run {
        // Looks up the required child views and reports the first one that is missing
        var missingId = R.id.search_nearby_location
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.search_nearby_location) != null) {
            missingId = R.id.search_nearby_not_found_label
            val notFoundLabel: TextView? =
                ViewBindings.findChildViewById(view, R.id.search_nearby_not_found_label)
            if (notFoundLabel != null) {
                return@run ConstraintTextBinding4(view as ConstraintLayout, notFoundLabel)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * on bind view holder
     */
    override fun onBind(model: ZendeRaDepartureUiModel, listener: Listener) {
        // Runs before the text is set, matching the order used by the other departure holders.
        refreshPosition()

        Sydalio.setText2(binding.titleText, model.value)

    }

}
