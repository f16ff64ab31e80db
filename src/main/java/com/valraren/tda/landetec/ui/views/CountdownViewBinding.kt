package com.valraren.tda.landetec.ui.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R

/**
 * Binding for R.layout.countdown_view: four included unit blocks (days, hours, minutes, seconds).
 * The root is the ConstraintLayout the units were inflated into.
 */
class CountdownViewBinding(
    private val rootView: ConstraintLayout,
    val countdownDaysWrapper: CountdownUnitBinding,
    val countdownHoursWrapper: CountdownUnitBinding,
    val countdownMinutesWrapper: CountdownUnitBinding,
    val countdownSecondsWrapper: CountdownUnitBinding,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {

        /**
         * Each unit is looked up by id under rootView; the first missing one throws
         * NullPointerException naming its resource.
         */
        fun bind(rootView: View): CountdownViewBinding {
            fun unit(id: Int): CountdownUnitBinding = CountdownUnitBinding.bind(
                ViewBindings.findChildViewById(rootView, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(id)
                    )
            )
            return CountdownViewBinding(
                rootView as ConstraintLayout,
                unit(R.id.countdown_days_wrapper),
                unit(R.id.countdown_hours_wrapper),
                unit(R.id.countdown_minutes_wrapper),
                unit(R.id.countdown_seconds_wrapper),
            )
        }
    }
}
