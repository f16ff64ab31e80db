/*
 * Binds a section with a departure field and a destination field: three text views for each (hint,
 * label, value) plus two ConstraintLayout containers. bind finds all eight views by id in a fixed
 * order under a ConstraintLayout root. It then either builds the binding or throws, naming the
 * first id absent. Every field is final and set once in the constructor.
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
 * View binding for R.layout.media_section; bind looks its views up by id under the root.
 */
public final class MediaSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView departureHint;

    @NonNull
    public final TextView departureLabel;

    @NonNull
    public final TextView departureValue;

    @NonNull
    public final TextView destinationHint;

    @NonNull
    public final TextView destinationLabel;

    @NonNull
    public final TextView destinationValue;

    /**
     * Filled from R.id.holiday_search_form_departure; the field name and the id name differ, so
     * search by the id when tracing this view in the layout.
     */
    @NonNull
    public final ConstraintLayout zendeRaFormDeparture;

    /**
     * Likewise filled from R.id.holiday_search_form_destination.
     */
    @NonNull
    public final ConstraintLayout zendeRaFormDestination;

    public MediaSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView departureHint,
            @NonNull TextView departureLabel,
            @NonNull TextView departureValue,
            @NonNull TextView destinationHint,
            @NonNull TextView destinationLabel,
            @NonNull TextView destinationValue,
            @NonNull ConstraintLayout zendeRaFormDeparture,
            @NonNull ConstraintLayout zendeRaFormDestination) {
        this.rootView = rootView;
        this.departureHint = departureHint;
        this.departureLabel = departureLabel;
        this.departureValue = departureValue;
        this.destinationHint = destinationHint;
        this.destinationLabel = destinationLabel;
        this.destinationValue = destinationValue;
        this.zendeRaFormDeparture = zendeRaFormDeparture;
        this.zendeRaFormDestination = zendeRaFormDestination;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaSectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go departure hint, label, value, then destination hint, label, value, then the
        // two containers; a break leaves id on the failing one. If departure_value is missing,
        // only the first two lookups have succeeded, the other five never run, and the message
        // names departure_value.
        missingId: {
            id = R.id.departure_hint;
            TextView departureHint = ViewBindings.findChildViewById(rootView, id);
            if (departureHint == null) {
                break missingId;
            }

            id = R.id.departure_label;
            TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
            if (departureLabel == null) {
                break missingId;
            }

            id = R.id.departure_value;
            TextView departureValue = ViewBindings.findChildViewById(rootView, id);
            if (departureValue == null) {
                break missingId;
            }

            id = R.id.destination_hint;
            TextView destinationHint = ViewBindings.findChildViewById(rootView, id);
            if (destinationHint == null) {
                break missingId;
            }

            id = R.id.destination_label;
            TextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
            if (destinationLabel == null) {
                break missingId;
            }

            id = R.id.destination_value;
            TextView destinationValue = ViewBindings.findChildViewById(rootView, id);
            if (destinationValue == null) {
                break missingId;
            }

            id = R.id.holiday_search_form_departure;
            // The lookup is typed by the variable, so the view under this id must be a
            // ConstraintLayout or the assignment throws ClassCastException.
            ConstraintLayout zendeRaFormDeparture = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaFormDeparture == null) {
                break missingId;
            }

            id = R.id.holiday_search_form_destination;
            ConstraintLayout zendeRaFormDestination = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaFormDestination == null) {
                break missingId;
            }

            // Only reached with all eight views non-null. The root itself is cast last, so a
            // non-ConstraintLayout root fails here.
            return new MediaSectionBinding(
                    (ConstraintLayout) rootView,
                    departureHint,
                    departureLabel,
                    departureValue,
                    destinationHint,
                    destinationLabel,
                    destinationValue,
                    zendeRaFormDeparture,
                    zendeRaFormDestination);
        }
        // The failing id is reported by its resource name rather than its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
