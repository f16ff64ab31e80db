/*
 * Gives callers typed references to the recover-account layout: a title, a plain subtitle, two
 * bullet-list items, an email input with its wrapper, an included button and a coordinator used as
 * a snackbar anchor. bind resolves each view by id beneath the given root and stops at the first
 * one missing. Only a complete set of views reaches the constructor, which just stores them.
 * Callers get the root through getRoot and the children through the public final fields, all fixed
 * once bind returns.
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
import com.valraren.tda.landetec.ui.views.BulletListItem;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.fragment_customer_account_recover_account; bind looks its views up by id under the root.
 */
public final class FragmentCustomerAccountRecoverAccountBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot; the cast in bind fixes its type as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView recoverAccountTitle;

    @NonNull
    public final TextView recoverAccountSubtitle1;

    /**
     * Declared as the custom BulletListItem type, so the view found under this id must be that
     * class or a subclass.
     */
    @NonNull
    public final BulletListItem recoverAccountSubtitle2;

    @NonNull
    public final BulletListItem recoverAccountSubtitle3;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailAddress;

    /**
     * A binding object for an included layout, not a view; the button's own views are read through
     * it.
     */
    @NonNull
    public final PrimaryButtonBinding recoverPasswordCta;

    /**
     * Named for the snackbar position, but the code here only stores the CoordinatorLayout found
     * under R.id.snackbarPosition.
     */
    @NonNull
    public final CoordinatorLayout snackbarPosition;

    public FragmentCustomerAccountRecoverAccountBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView recoverAccountTitle,
            @NonNull TextView recoverAccountSubtitle1,
            @NonNull BulletListItem recoverAccountSubtitle2,
            @NonNull BulletListItem recoverAccountSubtitle3,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputEditText emailAddress,
            @NonNull PrimaryButtonBinding recoverPasswordCta,
            @NonNull CoordinatorLayout snackbarPosition) {
        this.rootView = rootView;
        this.recoverAccountTitle = recoverAccountTitle;
        this.recoverAccountSubtitle1 = recoverAccountSubtitle1;
        this.recoverAccountSubtitle2 = recoverAccountSubtitle2;
        this.recoverAccountSubtitle3 = recoverAccountSubtitle3;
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
    public static FragmentCustomerAccountRecoverAccountBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, when a lookup returns null, it identifies the
        // missing view after the labeled block is left.
        int id;
        missingId: {
            id = R.id.recover_account_title;
            TextView recoverAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (recoverAccountTitle == null) {
                break missingId;
            }

            id = R.id.recover_account_subtitle_1;
            TextView recoverAccountSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (recoverAccountSubtitle1 == null) {
                break missingId;
            }

            id = R.id.recover_account_subtitle_2;
            // findChildViewById is generic, so the result is cast to BulletListItem at this
            // assignment; a view of another type under this id throws ClassCastException here
            // instead of breaking out.
            BulletListItem recoverAccountSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (recoverAccountSubtitle2 == null) {
                break missingId;
            }

            id = R.id.recover_account_subtitle_3;
            BulletListItem recoverAccountSubtitle3 = ViewBindings.findChildViewById(rootView, id);
            if (recoverAccountSubtitle3 == null) {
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
            // Kept as a plain View because PrimaryButtonBinding.bind needs the included layout's
            // root to build its binding.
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

            // Runs only if all eight lookups found a view; a root that is not a ConstraintLayout
            // fails at this cast with ClassCastException.
            return new FragmentCustomerAccountRecoverAccountBinding(
                    (ConstraintLayout) rootView,
                    recoverAccountTitle,
                    recoverAccountSubtitle1,
                    recoverAccountSubtitle2,
                    recoverAccountSubtitle3,
                    emailLayout,
                    emailAddress,
                    binding_recoverPasswordCta,
                    snackbarPosition);
        }
        // Reached only through a break. For example, if recover_account_subtitle_3 is missing, the
        // earlier ids all resolved and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a null return, so callers never receive a
        // binding that has an absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
