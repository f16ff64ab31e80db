/*
 * Builds the change-password screen's view binding from a root view that is already inflated, by
 * finding each child through its resource ID. Every ID is checked, but only some lookups are kept.
 * The progress bar and both password edit texts are only tested for presence. The toolbar is bound
 * and the result is dropped. Any missing view stops binding with a NullPointerException that names
 * the resource, so a layout that drops or renames one of these IDs fails here rather than later.
 */
package com.valraren.tda.components.account.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.AlertBannerView
import android.widget.TextView
import app.ui.binding3.ButtonPairBinding2
import viewbinding.ChangePasswordFragmentBinding
import app.ui.binding3.ToolbarBinding2

internal object ChangePasswordBindingFactory : (View) -> ChangePasswordFragmentBinding {
    override fun invoke(view: View): ChangePasswordFragmentBinding {
        val id = R.id.alert_banner_view
        val root = view
        val alertBannerView = ViewBindings.findChildViewById<AlertBannerView>(root, id) ?: throw missingId(root, id)
        val id2 = R.id.base_progress
        if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(root, id2) == null) throw missingId(root, id2)
        val id3 = R.id.current_pass_label
        if (ViewBindings.findChildViewById<TextInputEditText>(root, id3) == null) throw missingId(root, id3)
        val id4 = R.id.customer_account_change_password_submit
        // The child is found as a plain View and then cast to MaterialButton, so a different view
        // type under this ID throws ClassCastException. The same view is passed as both
        // constructor arguments.
        val child = ViewBindings.findChildViewById<View>(root, id4) ?: throw missingId(root, id4)
        val customerAccountChangePasswordSubmit =
            ButtonPairBinding2(
                child as MaterialButton,
                child
            )
        val id5 = R.id.gca_change_pass_current_input_layout
        val gcaChangePassCurrentInputLayout =
            ViewBindings.findChildViewById<TextInputLayout>(root, id5) ?: throw missingId(
                root,
                id5
            )
        val id6 = R.id.gca_change_pass_message
        val gcaChangePassMessage =
            ViewBindings.findChildViewById<TextView>(root, id6) ?: throw missingId(root, id6)
        val id7 = R.id.gca_change_pass_new_input_layout
        val gcaChangePassNewInputLayout =
            ViewBindings.findChildViewById<TextInputLayout>(root, id7) ?: throw missingId(
                root,
                id7
            )
        val id8 = R.id.gca_change_pass_title
        val gcaChangePassTitle =
            ViewBindings.findChildViewById<TextView>(root, id8) ?: throw missingId(root, id8)
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException at this point.
        val rootLayout = root as ConstraintLayout
        val id9 = R.id.new_pass_label
        if (ViewBindings.findChildViewById<TextInputEditText>(root, id9) == null) throw missingId(
            root,
            id9
        )
        val id10 = R.id.toolbar
        val child2 = ViewBindings.findChildViewById<View>(root, id10) ?: throw missingId(root, id10)
        // The returned binding is dropped; only the call itself remains, so any exception it
        // throws still stops binding.
        ToolbarBinding2.bind(child2)
        return ChangePasswordFragmentBinding(
            rootLayout,
            alertBannerView,
            customerAccountChangePasswordSubmit,
            gcaChangePassCurrentInputLayout,
            gcaChangePassMessage,
            gcaChangePassNewInputLayout,
            gcaChangePassTitle
        )
    }

    /**
     * Builds the exception but does not throw it; each caller throws it. getResourceName turns the
     * numeric ID into its package:type/name form for the message.
     */
    private fun missingId(view: View, id: Int): NullPointerException {
        return NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id
                )
            )
        )
    }
}
