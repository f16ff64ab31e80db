/*
 * Builds the typed binding for the change-password screen by looking up every required view by ID.
 * It checks the root-level progress bar first, then finds the form container and each form child
 * inside it. The form views are assembled into the content binding, which is nested with the root
 * and overlay into the fragment binding. Any missing ID stops binding at that point with an
 * exception naming the resource.
 */
package com.valraren.tda.components.account.changepassword.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import databinding.ChangePasswordFragmentBinding
import app.ui.binding3.ImagePairBinding
import databinding.ChangePasswordContentBinding
import databinding.PrimaryButtonBinding
import databinding.TertiaryButtonBinding
import com.valraren.tda.databinding.ToolbarBinding

internal object ChangePasswordBinder {

    /**
     * Binds the change password layout, failing on the first required view that is missing.
     */
    fun bind(view: View): ChangePasswordFragmentBinding {
        // The progress bar is looked up only to confirm it exists; it is not passed into the
        // returned binding.
        val rootId = R.id.base_progress
        ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, rootId) ?: view.missingView(rootId)

        val formId = R.id.change_password_content
        // Every form field below is searched under this container rather than the root, so those
        // IDs must sit inside it.
        val content = ViewBindings.findChildViewById<View>(view, formId) ?: view.missingView(formId)

        // A view with this ID that is not a MaterialButton fails here with a ClassCastException;
        // the same button serves as both the wrapper's root and its button.
        val forgotButton = (ViewBindings.findChildViewById<View>(content, R.id.change_password_forgot)
            ?: content.missingView(R.id.change_password_forgot)) as MaterialButton
        val forgot = TertiaryButtonBinding(forgotButton, forgotButton)

        val iconView = (ViewBindings.findChildViewById<View>(content, R.id.change_password_icon)
            ?: content.missingView(R.id.change_password_icon)) as ImageView
        val icon = ImagePairBinding(iconView, iconView)

        val newPassword = ViewBindings.findChildViewById<TextInputEditText>(content, R.id.change_password_new)
            ?: content.missingView(R.id.change_password_new)
        val newPasswordConfirm =
            ViewBindings.findChildViewById<TextInputEditText>(content, R.id.change_password_new_confirm)
                ?: content.missingView(R.id.change_password_new_confirm)
        val newPasswordConfirmInstructions =
            ViewBindings.findChildViewById<TextView>(content, R.id.change_password_new_confirm_instructions)
                ?: content.missingView(R.id.change_password_new_confirm_instructions)
        val newPasswordConfirmLayout =
            ViewBindings.findChildViewById<TextInputLayout>(content, R.id.change_password_new_confirm_layout)
                ?: content.missingView(R.id.change_password_new_confirm_layout)
        val newPasswordInstructions =
            ViewBindings.findChildViewById<TextView>(content, R.id.change_password_new_instructions)
                ?: content.missingView(R.id.change_password_new_instructions)
        val newPasswordLayout =
            ViewBindings.findChildViewById<TextInputLayout>(content, R.id.change_password_new_layout)
                ?: content.missingView(R.id.change_password_new_layout)
        val notice = ViewBindings.findChildViewById<TextView>(content, R.id.change_password_notice)
            ?: content.missingView(R.id.change_password_notice)
        val serverErrorMessage =
            ViewBindings.findChildViewById<TextView>(content, R.id.change_password_server_error_message)
                ?: content.missingView(R.id.change_password_server_error_message)

        val submitButton = (ViewBindings.findChildViewById<View>(content, R.id.change_password_submit)
            ?: content.missingView(R.id.change_password_submit)) as MaterialButton
        val submit = PrimaryButtonBinding(submitButton, submitButton)

        // Arguments are positional, and several neighbours share a type (TextView,
        // TextInputLayout), so a swapped order would still compile but wire the wrong views.
        val formSection = ChangePasswordContentBinding(
            content as LinearLayout, forgot, icon, newPassword, newPasswordConfirm,
            newPasswordConfirmInstructions, newPasswordConfirmLayout, newPasswordInstructions, newPasswordLayout,
            notice, serverErrorMessage, submit
        )

        // The inflated layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val overlay = ViewBindings.findChildViewById<View>(view, R.id.overlay) ?: view.missingView(R.id.overlay)
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: view.missingView(R.id.toolbar)
        ToolbarBinding.bind(toolbar)

        return ChangePasswordFragmentBinding(root, formSection, overlay)
    }

    /**
     * Returning Nothing lets each elvis branch above end the call, so every looked-up value is
     * typed non-null; the message carries the full resource name instead of the raw integer.
     */
    private fun View.missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
