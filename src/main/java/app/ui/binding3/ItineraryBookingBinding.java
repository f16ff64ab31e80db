/*
 * Binds six text views of an itinerary booking card: bookingTitle, bookingPassengers,
 * bookingPnrNumberTitle, bookingPrnNumber, bookingHotelRefTitle and bookingHotelRefNumber. bind
 * finds them in declaration order beneath the root and stops at the first absent id, throwing with
 * its name. Otherwise it casts the root to ConstraintLayout and builds the binding. The fields are
 * final, so a binding keeps pointing at the views it was built with.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.itinerary_booking; bind looks its views up by id under the root.
 */
public final class ItineraryBookingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bookingTitle;

    @NonNull
    public final TextView bookingPassengers;

    @NonNull
    public final TextView bookingPnrNumberTitle;

    @NonNull
    public final TextView bookingPrnNumber;

    @NonNull
    public final TextView bookingHotelRefTitle;

    @NonNull
    public final TextView bookingHotelRefNumber;

    public ItineraryBookingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView bookingTitle,
            @NonNull TextView bookingPassengers,
            @NonNull TextView bookingPnrNumberTitle,
            @NonNull TextView bookingPrnNumber,
            @NonNull TextView bookingHotelRefTitle,
            @NonNull TextView bookingHotelRefNumber) {
        this.rootView = rootView;
        this.bookingTitle = bookingTitle;
        this.bookingPassengers = bookingPassengers;
        this.bookingPnrNumberTitle = bookingPnrNumberTitle;
        this.bookingPrnNumber = bookingPrnNumber;
        this.bookingHotelRefTitle = bookingHotelRefTitle;
        this.bookingHotelRefNumber = bookingHotelRefNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItineraryBookingBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in a fixed order, and each miss breaks out with id on the failing view.
        // If booking_hotel_ref_title is absent, the first four have been found,
        // booking_hotel_ref_number is never searched, and the message names
        // booking_hotel_ref_title.
        missingId: {
            id = R.id.booking_title;
            // The generic lookup casts to the declared TextView type on assignment, so a view of
            // another class under this id throws ClassCastException instead of being reported as
            // missing.
            TextView bookingTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookingTitle == null) {
                break missingId;
            }

            id = R.id.booking_passengers;
            TextView bookingPassengers = ViewBindings.findChildViewById(rootView, id);
            if (bookingPassengers == null) {
                break missingId;
            }

            id = R.id.booking_pnr_number_title;
            TextView bookingPnrNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookingPnrNumberTitle == null) {
                break missingId;
            }

            id = R.id.booking_prn_number;
            TextView bookingPrnNumber = ViewBindings.findChildViewById(rootView, id);
            if (bookingPrnNumber == null) {
                break missingId;
            }

            id = R.id.booking_hotel_ref_title;
            TextView bookingHotelRefTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookingHotelRefTitle == null) {
                break missingId;
            }

            id = R.id.booking_hotel_ref_number;
            TextView bookingHotelRefNumber = ViewBindings.findChildViewById(rootView, id);
            if (bookingHotelRefNumber == null) {
                break missingId;
            }

            // The root cast happens only here, after all six children exist.
            return new ItineraryBookingBinding(
                    (ConstraintLayout) rootView,
                    bookingTitle,
                    bookingPassengers,
                    bookingPnrNumberTitle,
                    bookingPrnNumber,
                    bookingHotelRefTitle,
                    bookingHotelRefNumber);
        }
        // getResourceName expands the int id to its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
