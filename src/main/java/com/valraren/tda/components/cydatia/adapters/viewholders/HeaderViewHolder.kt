/*
 * Binds a trip header showing the destination, the dates and an optional day count with a clock
 * icon. The constructor resolves six views by id, failing with the first missing id's resource
 * name, and keeps five of them in the binding. onBind always sets the destination and dates, then
 * shows or hides the day-count group as a unit. bindPosition assigns fixed content descriptions
 * that do not depend on the position.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.CydaTiaHeaderUiModel
import app.ui.binding3.HeaderBinding

class HeaderViewHolder(view: View) : BaseViewHolder<CydaTiaHeaderUiModel>(view) {

    private val binding: HeaderBinding

    init {
        // missingId holds the id being looked up, reported when that view is absent
        var missingId = R.id.clock
        var boundViews: HeaderBinding? = null
        val clock = ViewBindings.findChildViewById<ImageView>(view, R.id.clock)
        if (clock != null) {
            missingId = R.id.dates
            val dates = ViewBindings.findChildViewById<TextView>(view, R.id.dates)
            if (dates != null) {
                missingId = R.id.dates_barrier
                // The barrier only has to exist; it is not passed into HeaderBinding.
                if (ViewBindings.findChildViewById<Barrier>(view, R.id.dates_barrier) != null) {
                    missingId = R.id.days_text
                    val daysText = ViewBindings.findChildViewById<TextView>(view, R.id.days_text)
                    if (daysText != null) {
                        missingId = R.id.destination_name
                        val destinationName = ViewBindings.findChildViewById<TextView>(view, R.id.destination_name)
                        if (destinationName != null) {
                            missingId = R.id.num_of_days
                            val numOfDays = ViewBindings.findChildViewById<TextView>(view, R.id.num_of_days)
                            if (numOfDays != null) {
                                // Reached only when every lookup succeeded; the root must be a
                                // ConstraintLayout or the cast throws.
                                boundViews = HeaderBinding(
                                    view as ConstraintLayout,
                                    clock,
                                    dates,
                                    daysText,
                                    destinationName,
                                    numOfDays,
                                )
                            }
                        }
                    }
                }
            }
        }
        binding = boundViews
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
    }

    override fun onBind(model: CydaTiaHeaderUiModel, listener: Listener) {
        refreshPosition()

        with(binding) {
            // These two are assigned on every bind, whichever day-count branch runs below.
            destinationName.text = model.destinationName
            dates.text = model.dates
            when {
                // Both values must be non-null to show the group. For example, numOfDays "3" with
                // daysText null hides the number, the label and the clock together.
                model.numOfDays != null && model.daysText != null -> {
                    numOfDays.show()
                    daysText.show()
                    clock.show()
                    numOfDays.text = model.numOfDays
                    daysText.text = model.daysText
                }

                else -> {
                    // Hiding leaves the previous text in these views; the next bind that shows
                    // them sets new text.
                    numOfDays.hide()
                    daysText.hide()
                    clock.hide()
                }
            }
        }
    }

    /**
     * The position argument is unused, so every header row gets the same descriptions.
     */
    override fun bindPosition(position: Int) {
        with(binding) {
            destinationName.setContentDescriptionRes(R.string.trip_dashboard_destination_name)
            dates.setContentDescriptionRes(R.string.trip_dashboard_dates)
            clock.setContentDescriptionRes(R.string.trip_dashboard_clock)
            numOfDays.setContentDescriptionRes(R.string.trip_dashboard_num_days)
            daysText.setContentDescriptionRes(R.string.trip_dashboard_days)
        }
    }
}
