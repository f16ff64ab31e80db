/*
 * Builds the confirmation screen's view binding from a root view by looking up three required
 * children in order: the call-to-action button, the booking confirmation layout and the toolbar.
 * Each lookup first writes its id into the shared variable `id`, so when a child is absent that
 * variable still names it when the exception is thrown. The button is wrapped in a pair binding.
 * The confirmation layout and the toolbar are bound through their own bind functions, and the
 * result holds the root, the button pair and the confirmation binding.
 */
package com.valraren.tda.components.accommodation.confirmation.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.databinding.AccommodationConfirmationFragmentBinding
import app.ui.binding3.BookingConfirmationBinding
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.ToolbarBinding2

/**
 * Binds the fragment layout from its direct children, failing with the id of the first missing view.
 */
internal object AccommodationConfirmationBinder : (View) -> AccommodationConfirmationFragmentBinding {
    override fun invoke(view: View): AccommodationConfirmationFragmentBinding {
        var id: Int
        id = R.id.confirmation_cta
        ViewBindings.findChildViewById<View>(view, id)
            ?.let { buttonView ->
                val primaryButton = buttonView as MaterialButton
                // The same button fills both slots of the pair binding, so either field refers to
                // one view.
                val textView: ButtonPairBinding2 = ButtonPairBinding2(
                    primaryButton,
                    primaryButton,
                )
                id = R.id.confirmation_layout
                ViewBindings.findChildViewById<View>(view, id)
                    ?.let { itemSummary ->
                        val itemSummaryIncludeBinding: BookingConfirmationBinding = BookingConfirmationBinding.bind(itemSummary)
                        id = R.id.toolbar
                        val detail = ViewBindings.findChildViewById<View>(view, id)
                        if (detail != null) {
                            detail.let { header ->
                                ToolbarBinding2.bind(header)
                                // The root is cast to ConstraintLayout, so a root of any other
                                // type throws ClassCastException here.
                                return AccommodationConfirmationFragmentBinding(
                                    view as ConstraintLayout,
                                    textView,
                                    itemSummaryIncludeBinding
                                )
                            }
                        } else {
                            id = R.id.toolbar
                        }
                    } ?: run {
                    id = R.id.confirmation_layout
                }
            } ?: run {
            id = R.id.confirmation_cta
        }

        // Reached only after a lookup returned null. For example, if just the toolbar is absent,
        // `id` holds R.id.toolbar and the message names that resource.
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
