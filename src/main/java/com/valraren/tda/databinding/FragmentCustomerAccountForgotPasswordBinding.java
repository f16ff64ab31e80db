/*
 * Gives callers typed, final references to the views of the forgot-password layout, so they do not
 * repeat id lookups. The static bind method takes a root that is already inflated and looks up
 * each required child by its R.id in a fixed order. It wraps the included button view in
 * PrimaryButtonBinding and calls the constructor only after every lookup has succeeded, so an
 * instance never holds a missing view. getRoot hands the root back to the caller, and any failed
 * lookup ends in an exception instead of a return.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.fragment_customer_account_forgot_password; bind looks its views up by id under the root.
 */
public final class FragmentCustomerAccountForgotPasswordBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView forgetPasswordDescription;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailAddress;

    /**
     * Holds the binding of an included layout rather than its root view, so its inner views are
     * reached through this object.
     */
    @NonNull
    public final PrimaryButtonBinding recoverPasswordCta;

    @NonNull
    public final CoordinatorLayout snackbarPosition;

    public FragmentCustomerAccountForgotPasswordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView forgetPasswordDescription,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputEditText emailAddress,
            @NonNull PrimaryButtonBinding recoverPasswordCta,
            @NonNull CoordinatorLayout snackbarPosition) {
        this.rootView = rootView;
        this.forgetPasswordDescription = forgetPasswordDescription;
        this.emailLayout = emailLayout;
        this.emailAddress = emailAddress;
        this.recoverPasswordCta = recoverPasswordCta;
        this.snackbarPosition = snackbarPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerAccountForgotPasswordBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup returned null; the code after the block turns that id into the error
        // message.
        int id;
        missingId: {
            id = R.id.forget_password_description;
            TextView forgetPasswordDescription = ViewBindings.findChildViewById(rootView, id);
            if (forgetPasswordDescription == null) {
                break missingId;
            }

            id = R.id.email_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.email_address;
            TextInputEditText emailAddress = ViewBindings.findChildViewById(rootView, id);
            if (emailAddress == null) {
                break missingId;
            }

            id = R.id.recover_password_cta;
            // Fetched as a plain View because it is the root of an included layout;
            // PrimaryButtonBinding.bind below wraps it in that layout's binding.
            View recoverPasswordCta = ViewBindings.findChildViewById(rootView, id);
            if (recoverPasswordCta == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_recoverPasswordCta = PrimaryButtonBinding.bind(recoverPasswordCta);

            id = R.id.snackbarPosition;
            CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
            if (snackbarPosition == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast expects the root to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentCustomerAccountForgotPasswordBinding(
                    (ConstraintLayout) rootView,
                    forgetPasswordDescription,
                    emailLayout,
                    emailAddress,
                    binding_recoverPasswordCta,
                    snackbarPosition);
        }
        // For example, if email_layout is absent, id still holds R.id.email_layout and
        // getResourceName returns its package:type/entry name, so the exception names only that
        // view, the first one missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
