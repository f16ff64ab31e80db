/*
 * View binding for the accommodation confirmation layout: bind finds two included layouts under
 * the root by id, wraps each in its own binding, and the result gives typed access to them and to
 * the ConstraintLayout root. A missing view makes bind throw at once, so callers never receive a
 * binding with null fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.BookingConfirmationBinding;
import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;

/**
 * View binding for R.layout.accommodation_confirmation_fragment; bind looks its views up by id under the root.
 */
public final class AccommodationConfirmationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonPairBinding2 confirmationCta;

    @NonNull
    public final BookingConfirmationBinding confirmationLayout;

    public AccommodationConfirmationFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 confirmationCta,
            @NonNull BookingConfirmationBinding confirmationLayout) {
        this.rootView = rootView;
        this.confirmationCta = confirmationCta;
        this.confirmationLayout = confirmationLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccommodationConfirmationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was not
        // found. For example, if confirmation_layout is absent, the exception names that id, and
        // the confirmationCta binding already built is dropped.
        missingId: {
            id = R.id.confirmation_cta;
            // findChildViewById searches the views below rootView, not rootView itself.
            View confirmationCta = ViewBindings.findChildViewById(rootView, id);
            if (confirmationCta == null) {
                break missingId;
            }
            ButtonPairBinding2 binding_confirmationCta = ButtonPairBinding2.bind(confirmationCta);

            id = R.id.confirmation_layout;
            View confirmationLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmationLayout == null) {
                break missingId;
            }
            BookingConfirmationBinding binding_confirmationLayout = BookingConfirmationBinding.bind(confirmationLayout);

            return new AccommodationConfirmationFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_confirmationCta,
                    binding_confirmationLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
