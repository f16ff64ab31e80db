/*
 * Turns an inflated root view into the pickup detail binding by finding the required list child by
 * ID and pairing it with the root, throwing if that child is missing.
 */
package com.valraren.tda.components.excursions.fragments.pickup

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import databinding.ExcursionPickupDetailFragmentBinding

internal object PickupDetailBindingFactory :
    (View) -> ExcursionPickupDetailFragmentBinding {
    override fun invoke(v: View): ExcursionPickupDetailFragmentBinding {
        val view = ViewBindings.findChildViewById<TuiRecyclerView>(v, R.id.excursion_pickup_detail_recycler_view)
        if (view == null) {
            val name: String = v.resources.getResourceName(R.id.excursion_pickup_detail_recycler_view)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // Any root that is not a ConstraintLayout makes this cast throw.
        return ExcursionPickupDetailFragmentBinding(v as ConstraintLayout, view)
    }

}
