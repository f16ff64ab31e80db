/*
 * Binds a change-email form laid out in a NestedScrollView: an included icon, a notice, the email
 * input and its layout, a server error text and two included buttons. bind looks up each child by
 * id in field order. For the three included layouts it finds the container view and hands it to
 * that layout's own bind, so their bindings are nested inside this one. The first absent id aborts
 * with a NullPointerException carrying its resource name, and the constructor only stores what
 * bind resolved.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;
import databinding.TertiaryButtonBinding;

/**
 * View binding for R.layout.change_email_content; bind looks its views up by id under the root.
 */
public final class ChangeEmailContentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Nested binding built by ViewIconTuiBinding.bind from the child with id change_email_icon,
     * not a view itself.
     */
    @NonNull
    public final ViewIconTuiBinding changeEmailIcon;

    @NonNull
    public final TextView changeEmailNotice;

    @NonNull
    public final TextInputLayout changeEmailInputLayout;

    @NonNull
    public final TextInputEditText changeEmailInput;

    @NonNull
    public final TextView changeEmailServerErrorMessage;

    /**
     * This field and the next are bindings of included layouts rather than views; reach their
     * views through them.
     */
    @NonNull
    public final PrimaryButtonBinding changeEmailSubmitButton;

    @NonNull
    public final TertiaryButtonBinding changeEmailForgot;

    public ChangeEmailContentBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ViewIconTuiBinding changeEmailIcon,
            @NonNull TextView changeEmailNotice,
            @NonNull TextInputLayout changeEmailInputLayout,
            @NonNull TextInputEditText changeEmailInput,
            @NonNull TextView changeEmailServerErrorMessage,
            @NonNull PrimaryButtonBinding changeEmailSubmitButton,
            @NonNull TertiaryButtonBinding changeEmailForgot) {
        this.rootView = rootView;
        this.changeEmailIcon = changeEmailIcon;
        this.changeEmailNotice = changeEmailNotice;
        this.changeEmailInputLayout = changeEmailInputLayout;
        this.changeEmailInput = changeEmailInput;
        this.changeEmailServerErrorMessage = changeEmailServerErrorMessage;
        this.changeEmailSubmitButton = changeEmailSubmitButton;
        this.changeEmailForgot = changeEmailForgot;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeEmailContentBinding bind(@NonNull View rootView) {
        // A break leaves id set to the view that failed, and control skips to the error path after
        // the block.
        int id;
        missingId: {
            id = R.id.change_email_icon;
            View changeEmailIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailIcon == null) {
                break missingId;
            }
            // Called only once the container exists; any exception from the nested bind propagates
            // from here before the remaining ids are checked.
            ViewIconTuiBinding binding_changeEmailIcon = ViewIconTuiBinding.bind(changeEmailIcon);

            id = R.id.change_email_notice;
            TextView changeEmailNotice = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailNotice == null) {
                break missingId;
            }

            id = R.id.change_email_input_layout;
            TextInputLayout changeEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailInputLayout == null) {
                break missingId;
            }

            id = R.id.change_email_input;
            TextInputEditText changeEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailInput == null) {
                break missingId;
            }

            id = R.id.change_email_server_error_message;
            TextView changeEmailServerErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailServerErrorMessage == null) {
                break missingId;
            }

            id = R.id.change_email_submit_button;
            View changeEmailSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailSubmitButton == null) {
                break missingId;
            }
            // Nested binds run as soon as their containers are found, so a failure inside the
            // submit button's layout surfaces before change_email_forgot is looked up.
            PrimaryButtonBinding binding_changeEmailSubmitButton = PrimaryButtonBinding.bind(changeEmailSubmitButton);

            id = R.id.change_email_forgot;
            View changeEmailForgot = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailForgot == null) {
                break missingId;
            }
            TertiaryButtonBinding binding_changeEmailForgot = TertiaryButtonBinding.bind(changeEmailForgot);

            // Casting to NestedScrollView happens last; a root of any other type throws
            // ClassCastException only after all seven lookups succeed.
            return new ChangeEmailContentBinding(
                    (NestedScrollView) rootView,
                    binding_changeEmailIcon,
                    changeEmailNotice,
                    changeEmailInputLayout,
                    changeEmailInput,
                    changeEmailServerErrorMessage,
                    binding_changeEmailSubmitButton,
                    binding_changeEmailForgot);
        }
        // Turns the failed id into its resource name for the message; for example, a missing
        // change_email_input yields a message ending in the full name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
