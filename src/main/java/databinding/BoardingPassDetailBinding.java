/*
 * Holds the boarding pass detail panel: a linear layout root with labels and values for date,
 * time, flight, seat and sequence number, plus the passenger name, a title and an included flight
 * info block. bind looks up the twelve text views and the flight info view by id in alphabetical
 * order of their ids, binds the flight info through FlightInfoBinding, and only then calls the
 * constructor. The first id it cannot find stops the search and is thrown as a
 * NullPointerException by resource name, so a returned binding always has every field set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.boarding_pass_detail; bind looks its views up by id under the root.
 */
public final class BoardingPassDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; all the other fields sit under this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mbpDepartureDateLabel;

    @NonNull
    public final TextView mbpDepartureTimeLabel;

    @NonNull
    public final TextView mbpDetailTitle;

    @NonNull
    public final TextView mbpFlightDepartureDate;

    @NonNull
    public final TextView mbpFlightDepartureTime;

    /**
     * Holds the binding of the included flight info layout rather than a view; the flight info's
     * own views are reached through it.
     */
    @NonNull
    public final FlightInfoBinding mbpFlightInfo;

    @NonNull
    public final TextView mbpFlightLabel;

    @NonNull
    public final TextView mbpFlightNumber;

    @NonNull
    public final TextView mbpFlightSeat;

    @NonNull
    public final TextView mbpFlightSeqNo;

    @NonNull
    public final TextView mbpPassengerName;

    @NonNull
    public final TextView mbpSeatLabel;

    @NonNull
    public final TextView mbpSequenceNumber;

    /**
     * Parameters follow the same alphabetical order as the lookups in bind; the constructor stores
     * them without checks, so a direct caller must supply non-null views.
     */
    public BoardingPassDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView mbpDepartureDateLabel,
            @NonNull TextView mbpDepartureTimeLabel,
            @NonNull TextView mbpDetailTitle,
            @NonNull TextView mbpFlightDepartureDate,
            @NonNull TextView mbpFlightDepartureTime,
            @NonNull FlightInfoBinding mbpFlightInfo,
            @NonNull TextView mbpFlightLabel,
            @NonNull TextView mbpFlightNumber,
            @NonNull TextView mbpFlightSeat,
            @NonNull TextView mbpFlightSeqNo,
            @NonNull TextView mbpPassengerName,
            @NonNull TextView mbpSeatLabel,
            @NonNull TextView mbpSequenceNumber) {
        this.rootView = rootView;
        this.mbpDepartureDateLabel = mbpDepartureDateLabel;
        this.mbpDepartureTimeLabel = mbpDepartureTimeLabel;
        this.mbpDetailTitle = mbpDetailTitle;
        this.mbpFlightDepartureDate = mbpFlightDepartureDate;
        this.mbpFlightDepartureTime = mbpFlightDepartureTime;
        this.mbpFlightInfo = mbpFlightInfo;
        this.mbpFlightLabel = mbpFlightLabel;
        this.mbpFlightNumber = mbpFlightNumber;
        this.mbpFlightSeat = mbpFlightSeat;
        this.mbpFlightSeqNo = mbpFlightSeqNo;
        this.mbpPassengerName = mbpPassengerName;
        this.mbpSeatLabel = mbpSeatLabel;
        this.mbpSequenceNumber = mbpSequenceNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Static factory for a view already inflated from the layout; it does not inflate anything
     * itself.
     */
    @NonNull
    public static BoardingPassDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each of the thirteen steps writes id before its lookup, so whichever step breaks out
        // leaves id naming its own view, and the views after it are never searched.
        missingId: {
            id = R.id.mbp_departure_date_label;
            TextView mbpDepartureDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (mbpDepartureDateLabel == null) {
                break missingId;
            }

            id = R.id.mbp_departure_time_label;
            TextView mbpDepartureTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (mbpDepartureTimeLabel == null) {
                break missingId;
            }

            id = R.id.mbp_detail_title;
            TextView mbpDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (mbpDetailTitle == null) {
                break missingId;
            }

            id = R.id.mbp_flight_departure_date;
            TextView mbpFlightDepartureDate = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightDepartureDate == null) {
                break missingId;
            }

            id = R.id.mbp_flight_departure_time;
            TextView mbpFlightDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightDepartureTime == null) {
                break missingId;
            }

            id = R.id.mbp_flight_info;
            // Found as a plain View because it is the root of an included layout, then passed to
            // FlightInfoBinding.bind to resolve its children.
            View mbpFlightInfo = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightInfo == null) {
                break missingId;
            }
            // An exception thrown inside the nested bind escapes bind uncaught, before the later
            // ids such as mbp_flight_label are checked.
            FlightInfoBinding binding_mbpFlightInfo = FlightInfoBinding.bind(mbpFlightInfo);

            id = R.id.mbp_flight_label;
            TextView mbpFlightLabel = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightLabel == null) {
                break missingId;
            }

            id = R.id.mbp_flight_number;
            TextView mbpFlightNumber = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightNumber == null) {
                break missingId;
            }

            id = R.id.mbp_flight_seat;
            TextView mbpFlightSeat = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightSeat == null) {
                break missingId;
            }

            id = R.id.mbp_flight_seq_no;
            TextView mbpFlightSeqNo = ViewBindings.findChildViewById(rootView, id);
            if (mbpFlightSeqNo == null) {
                break missingId;
            }

            id = R.id.mbp_passenger_name;
            TextView mbpPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (mbpPassengerName == null) {
                break missingId;
            }

            id = R.id.mbp_seat_label;
            TextView mbpSeatLabel = ViewBindings.findChildViewById(rootView, id);
            if (mbpSeatLabel == null) {
                break missingId;
            }

            id = R.id.mbp_sequence_number;
            TextView mbpSequenceNumber = ViewBindings.findChildViewById(rootView, id);
            if (mbpSequenceNumber == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given a view that is not a
            // LinearLayout, even when every child was found.
            return new BoardingPassDetailBinding(
                    (LinearLayout) rootView,
                    mbpDepartureDateLabel,
                    mbpDepartureTimeLabel,
                    mbpDetailTitle,
                    mbpFlightDepartureDate,
                    mbpFlightDepartureTime,
                    binding_mbpFlightInfo,
                    mbpFlightLabel,
                    mbpFlightNumber,
                    mbpFlightSeat,
                    mbpFlightSeqNo,
                    mbpPassengerName,
                    mbpSeatLabel,
                    mbpSequenceNumber);
        }
        // Example: if the first five lookups succeed and mbp_flight_info is missing, id is
        // R.id.mbp_flight_info here, and the message ends with its resource name, of the form
        // package:id/mbp_flight_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
