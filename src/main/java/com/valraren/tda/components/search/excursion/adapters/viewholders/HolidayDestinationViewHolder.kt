/*
 * Shows one holiday destination as a name and a duration, and reports taps to a
 * HolidayDestinationListener. Both texts get content descriptions from the row's position. The
 * binding is built and checked once, when the holder is created. Each bind only sets the texts and
 * replaces the click action.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.ExcursionSearchHolidayDestinationUIModel
import app.ui.binding3.TextPairBinding4

internal class HolidayDestinationViewHolder(view: View) :
    BaseViewHolder<ExcursionSearchHolidayDestinationUIModel>(view) {

    /**
     * Checks the three required children in order and throws for the first one missing. For
     * example, if holiday_duration is absent, missingId was last set to that id, so the message
     * names it. The location icon is only checked for presence and is not kept in the binding.
     */
    private val binding: TextPairBinding4 = run {
        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.holiday_destination
        val firstText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.holiday_destination)
        if (firstText != null) {
            missingId = R.id.holiday_duration
            val secondText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.holiday_duration)
            if (secondText != null) {
                missingId = R.id.location_icon
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.location_icon) != null) {
                    return@run TextPairBinding4(view as ConstraintLayout, firstText, secondText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindPosition(position: Int) {
        binding.firstText.setContentDescriptionIndexed(
            R.string.excursion_search_holiday_destination_name,
            position
        )
        binding.secondText.setContentDescriptionIndexed(
            R.string.excursion_search_holiday_destination_duration,
            position
        )
    }

    override fun onBind(model: ExcursionSearchHolidayDestinationUIModel, listener: Listener) {
        refreshPosition()
        binding.firstText.setText(model.name)
        binding.secondText.setText(model.duration)
        // The click action is set again on every bind, so a recycled holder reports the model it
        // now shows. Taps are debounced using the delay_1000_millis integer resource.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            (listener as? HolidayDestinationListener)?.onHolidayDestinationSelected(model)
        }
    }
}
