/*
 * Binds the change-email screen: a ConstraintLayout holding the included form, which is bound in
 * turn through ChangeEmailContentBinding.bind, and a progress overlay view. bind checks the form
 * first and then the overlay, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * View binding for R.layout.change_email_fragment; bind looks its views up by id under the root.
 */
public final class ChangeEmailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the form; its own views are reached through it, not through this class.
     */
    @NonNull
    public final ChangeEmailContentBinding changeEmailContent;

    @NonNull
    public final ContentLoadingProgressWithOverlay changeEmailOverlay;

    public ChangeEmailFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ChangeEmailContentBinding changeEmailContent,
            @NonNull ContentLoadingProgressWithOverlay changeEmailOverlay) {
        this.rootView = rootView;
        this.changeEmailContent = changeEmailContent;
        this.changeEmailOverlay = changeEmailOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeEmailFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.change_email_content;
            View changeEmailContent = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailContent == null) {
                break missingId;
            }
            // The nested bind runs before the overlay lookup, so a missing view inside the form is
            // reported ahead of a missing change_email_overlay.
            ChangeEmailContentBinding binding_changeEmailContent = ChangeEmailContentBinding.bind(changeEmailContent);

            id = R.id.change_email_overlay;
            ContentLoadingProgressWithOverlay changeEmailOverlay = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailOverlay == null) {
                break missingId;
            }

            return new ChangeEmailFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_changeEmailContent,
                    changeEmailOverlay);
        }
        // id still holds whichever of the two constants failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
