/*
 * Shows a hotel activity's availability: a shimmer while it loads, and otherwise a coloured status
 * tag with rounded corners. setState takes each value from a HotelActivityStatus.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatus
import app.ui.binding3.ShimmerStatusBinding

@StabilityInferred(parameters = 0)
class LanbeRoAvailabilityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ShimmerStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        setAccessibilityLabels()
    }

    private fun setAccessibilityLabels() {
        setContentDescriptionRes(binding.root,
            R.string.hotel_activities_availability_root)
        setContentDescriptionRes(binding.shimmer,
            R.string.hotel_activities_availability_shimmer)
        setContentDescriptionRes(binding.status,
            R.string.hotel_activities_availability_tag)
    }

    fun setState(availability: HotelActivityStatus) {
        binding.shimmer.setErrorVisibility(availability.loading)
        // Loading always wins: the tag gets true only when a status exists and nothing is loading.
        binding.status.setErrorVisibility(availability.status != null && !availability.loading)
        // When status is null, the tag keeps its last text and colours and only its visibility
        // changes.
        availability.status?.let {
            Sydalio.setText(binding.status, it.label)
            binding.status.setTextColor(ContextCompat.getColor(rootView.context, it.textColor))
            binding.status.setBackgroundColor(
                ContextCompat.getColor(
                    rootView.context,
                    it.backgroundColor
                )
            )
        }

        // A new outline provider is set on each call; clipping to the outline rounds the tag's
        // background.
        binding.status.apply {
            outlineProvider = RoundedOutlineProvider()
            clipToOutline = true
        }
    }
}

// The views under the names of their ids (ShimmerStatusBinding.inflate looks them up by these ids).
private val ShimmerStatusBinding.shimmer get() = shimmerLayout
private val ShimmerStatusBinding.status get() = statusText
