/*
 * Builds the CoordinatorBinding for the fragment's root view by finding the CTA container, divider
 * and primary button by id. The root itself is cast to CoordinatorLayout. If a lookup fails, a
 * NullPointerException names the first view that was absent. The same button fills both slots of
 * ButtonPairBinding2.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.CoordinatorBinding

internal object ViewBinder : (View) -> CoordinatorBinding {
    override fun invoke(v: View): CoordinatorBinding {
        // missingId moves forward as each check passes. For example, if the container is found but
        // the divider is absent, the error names cta_divider.
        var missingId = R.id.cta_container
        val ctaContainer: ConstraintLayout? = ViewBindings.findChildViewById(v, R.id.cta_container)
        if (ctaContainer != null) {
            missingId = R.id.cta_divider
            if (ViewBindings.findChildViewById<FrameLayout>(v, R.id.cta_divider) != null) {
                // A root that is not a CoordinatorLayout throws ClassCastException rather than the
                // missing-view error.
                val body: CoordinatorLayout = v as CoordinatorLayout
                val primaryButton: View? = ViewBindings.findChildViewById(v, R.id.primary_button)
                if (primaryButton != null) {
                    val button = primaryButton as MaterialButton
                    return CoordinatorBinding(body, ctaContainer, ButtonPairBinding2(button, button))
                }
                missingId = R.id.primary_button
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
