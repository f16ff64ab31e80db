/*
 * Holds the date and description TextViews of a booking amendment detail view, with a
 * ConstraintLayout as root. bind searches for the date first and the description second, and
 * throws a NullPointerException naming the first absent id. When both are present, it wraps them
 * together with the cast root. All fields are final, so a binding keeps referring to the views it
 * found at bind time.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.booking_amendments_details_fragment; bind looks its views up by id under the root.
 */
public final class BookingAmendmentsDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amendmentsDetailsDate;

    @NonNull
    public final TextView amendmentsDetailsDescription;

    public BookingAmendmentsDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView amendmentsDetailsDate,
            @NonNull TextView amendmentsDetailsDescription) {
        this.rootView = rootView;
        this.amendmentsDetailsDate = amendmentsDetailsDate;
        this.amendmentsDetailsDescription = amendmentsDetailsDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingAmendmentsDetailsFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; it is what the exception reports after a break.
        int id;
        // A missing date breaks out before the description is searched, so only the first absent
        // view is reported.
        missingId: {
            id = R.id.amendments_details_date;
            TextView amendmentsDetailsDate = ViewBindings.findChildViewById(rootView, id);
            if (amendmentsDetailsDate == null) {
                break missingId;
            }

            id = R.id.amendments_details_description;
            TextView amendmentsDetailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (amendmentsDetailsDescription == null) {
                break missingId;
            }

            return new BookingAmendmentsDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    amendmentsDetailsDate,
                    amendmentsDetailsDescription);
        }
        // getResourceName turns the stored integer id into its package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
