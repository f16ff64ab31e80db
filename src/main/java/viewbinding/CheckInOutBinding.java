/*
 * Binds six text views for check-in and check-out, each side with a base view, a date view and a
 * weekday view, under a ConstraintLayout root. bind checks the ids in order, the check-in side
 * first, and stops at the first one absent. Only when all six resolve does it cast the root and
 * build the binding; the failure path turns the last tried id into a resource name for the
 * exception message.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.check_in_out; bind looks its views up by id under the root.
 */
public final class CheckInOutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hotelCheckIn;

    @NonNull
    public final TextView hotelCheckInDate;

    @NonNull
    public final TextView hotelCheckInWeekDay;

    @NonNull
    public final TextView hotelCheckOut;

    @NonNull
    public final TextView hotelCheckOutDate;

    @NonNull
    public final TextView hotelCheckOutWeekDay;

    /**
     * Parameters follow the field order; all six are TextView, so swapping the in and out dates
     * would still compile, and callers must keep the order bind uses.
     */
    public CheckInOutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView hotelCheckIn,
            @NonNull TextView hotelCheckInDate,
            @NonNull TextView hotelCheckInWeekDay,
            @NonNull TextView hotelCheckOut,
            @NonNull TextView hotelCheckOutDate,
            @NonNull TextView hotelCheckOutWeekDay) {
        this.rootView = rootView;
        this.hotelCheckIn = hotelCheckIn;
        this.hotelCheckInDate = hotelCheckInDate;
        this.hotelCheckInWeekDay = hotelCheckInWeekDay;
        this.hotelCheckOut = hotelCheckOut;
        this.hotelCheckOutDate = hotelCheckOutDate;
        this.hotelCheckOutWeekDay = hotelCheckOutWeekDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInOutBinding bind(@NonNull View rootView) {
        // Tracks the id under test; e.g. if the three check-in views resolve but hotel_check_out
        // does not, the throw names hotel_check_out and the check-out date and weekday are never
        // looked up.
        int id;
        missingId: {
            id = R.id.hotel_check_in;
            TextView hotelCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckIn == null) {
                break missingId;
            }

            id = R.id.hotel_check_in_date;
            TextView hotelCheckInDate = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckInDate == null) {
                break missingId;
            }

            id = R.id.hotel_check_in_week_day;
            TextView hotelCheckInWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckInWeekDay == null) {
                break missingId;
            }

            id = R.id.hotel_check_out;
            TextView hotelCheckOut = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckOut == null) {
                break missingId;
            }

            id = R.id.hotel_check_out_date;
            TextView hotelCheckOutDate = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckOutDate == null) {
                break missingId;
            }

            id = R.id.hotel_check_out_week_day;
            TextView hotelCheckOutWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (hotelCheckOutWeekDay == null) {
                break missingId;
            }

            // Argument order matches the constructor; the cast fails with ClassCastException if
            // the root is not a ConstraintLayout.
            return new CheckInOutBinding(
                    (ConstraintLayout) rootView,
                    hotelCheckIn,
                    hotelCheckInDate,
                    hotelCheckInWeekDay,
                    hotelCheckOut,
                    hotelCheckOutDate,
                    hotelCheckOutWeekDay);
        }
        // Only reached through a break inside the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
