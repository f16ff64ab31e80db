/*
 * Wraps a confirmation screen made of a content section and a primary button, each held as its own
 * nested binding. bind finds the confirmation_layout view and binds it at once with
 * ExcursionsConfirmationContentBinding.bind, then finds and binds confirmation_cta. A missing view
 * inside the content section is therefore reported before confirmation_cta is even checked.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.excursions_booking_confirmation; bind looks its views up by id under the root.
 */
public final class ExcursionsBookingConfirmationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExcursionsConfirmationContentBinding confirmationLayout;

    @NonNull
    public final PrimaryButtonBinding confirmationCta;

    public ExcursionsBookingConfirmationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ExcursionsConfirmationContentBinding confirmationLayout,
            @NonNull PrimaryButtonBinding confirmationCta) {
        this.rootView = rootView;
        this.confirmationLayout = confirmationLayout;
        this.confirmationCta = confirmationCta;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionsBookingConfirmationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirmation_layout;
            View confirmationLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmationLayout == null) {
                break missingId;
            }
            // The nested bind requires its seven ids under this view and casts the view to
            // ScrollView. When an inner view is missing, its NullPointerException names that inner
            // id, not confirmation_layout.
            ExcursionsConfirmationContentBinding binding_confirmationLayout = ExcursionsConfirmationContentBinding.bind(confirmationLayout);

            id = R.id.confirmation_cta;
            View confirmationCta = ViewBindings.findChildViewById(rootView, id);
            if (confirmationCta == null) {
                break missingId;
            }
            // PrimaryButtonBinding.bind applies its own checks, and anything it throws passes out
            // of this method unchanged.
            PrimaryButtonBinding binding_confirmationCta = PrimaryButtonBinding.bind(confirmationCta);

            return new ExcursionsBookingConfirmationBinding(
                    (ConstraintLayout) rootView,
                    binding_confirmationLayout,
                    binding_confirmationCta);
        }
        // Reached only through a break, so id is either confirmation_layout or confirmation_cta.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
