/*
 * Binds a flight summary layout holding four text views: arrival code and name, then departure
 * code and name. bind looks them up in that order under a ConstraintLayout root. It builds the
 * binding only when all four exist, and otherwise throws naming the first missing id. Nothing here
 * sets any text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.flight_info; bind looks its views up by id under the root.
 */
public final class FlightInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All four fields are declared as plain TextView, so any TextView subclass under these ids
     * passes the typed lookups.
     */
    @NonNull
    public final TextView mbpPassengerAirportArrivalCode;

    @NonNull
    public final TextView mbpPassengerAirportArrivalName;

    @NonNull
    public final TextView mbpPassengerAirportDepartureCode;

    @NonNull
    public final TextView mbpPassengerAirportDepartureName;

    /**
     * The constructor takes the arrival fields before the departure ones, and bind passes them in
     * that same order. Because all four share one type, a swapped pair of arguments would still
     * compile but fill the wrong fields.
     */
    public FlightInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView mbpPassengerAirportArrivalCode,
            @NonNull TextView mbpPassengerAirportArrivalName,
            @NonNull TextView mbpPassengerAirportDepartureCode,
            @NonNull TextView mbpPassengerAirportDepartureName) {
        this.rootView = rootView;
        this.mbpPassengerAirportArrivalCode = mbpPassengerAirportArrivalCode;
        this.mbpPassengerAirportArrivalName = mbpPassengerAirportArrivalName;
        this.mbpPassengerAirportDepartureCode = mbpPassengerAirportDepartureCode;
        this.mbpPassengerAirportDepartureName = mbpPassengerAirportDepartureName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if both departure ids are missing, the arrival lookups pass and the departure code
     * lookup breaks with id at mbp_passenger_airport_departure_code. The departure name lookup
     * never runs.
     */
    @NonNull
    public static FlightInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mbp_passenger_airport_arrival_code;
            TextView mbpPassengerAirportArrivalCode = ViewBindings.findChildViewById(rootView, id);
            if (mbpPassengerAirportArrivalCode == null) {
                break missingId;
            }

            id = R.id.mbp_passenger_airport_arrival_name;
            TextView mbpPassengerAirportArrivalName = ViewBindings.findChildViewById(rootView, id);
            if (mbpPassengerAirportArrivalName == null) {
                break missingId;
            }

            id = R.id.mbp_passenger_airport_departure_code;
            TextView mbpPassengerAirportDepartureCode = ViewBindings.findChildViewById(rootView, id);
            if (mbpPassengerAirportDepartureCode == null) {
                break missingId;
            }

            id = R.id.mbp_passenger_airport_departure_name;
            TextView mbpPassengerAirportDepartureName = ViewBindings.findChildViewById(rootView, id);
            if (mbpPassengerAirportDepartureName == null) {
                break missingId;
            }

            // Reached only after all four lookups; the root cast throws ClassCastException if the
            // top view is not a ConstraintLayout.
            return new FlightInfoBinding(
                    (ConstraintLayout) rootView,
                    mbpPassengerAirportArrivalCode,
                    mbpPassengerAirportArrivalName,
                    mbpPassengerAirportDepartureCode,
                    mbpPassengerAirportDepartureName);
        }
        // The message joins the fixed prefix with the resolved resource name through
        // String.concat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
