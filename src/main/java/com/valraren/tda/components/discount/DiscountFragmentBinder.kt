/*
 * Turns the inflated root of the discount dialog into a DiscountFragmentBinding. It looks up each
 * required child by ID in a fixed order. When a child is absent, the lookup throws a
 * NullPointerException naming that resource, so only the first missing view in this order is
 * reported. The root itself must be a ConstraintLayout.
 */
package com.valraren.tda.components.discount

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import databinding.DiscountFragmentBinding

// Binds the discount dialog layout, failing on the first required view that is missing
internal object DiscountFragmentBinder : (View) -> DiscountFragmentBinding {
    override fun invoke(view: View): DiscountFragmentBinding {
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.action_button)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.action_button)}")
        // The result is thrown away: the progress bar only has to exist in the layout and is not
        // passed to the binding.
        ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.base_progress)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.base_progress)}")
        val btnDismiss = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_dismiss)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_dismiss)}")
        val dialogTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialog_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialog_title)}")
        val discountCode = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.discount_code)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discount_code)}")
        val errorDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_description)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.error_description)}")
        val errorTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.error_title)}")
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
        // arguments must follow the order of the binding's constructor.
        return DiscountFragmentBinding(view as ConstraintLayout, actionButton, btnDismiss, dialogTitle, discountCode, errorDescription, errorTitle)
    }
}
