/*
 * Binds the summary views of an overview layout rooted in a LinearLayout: accommodation name,
 * adult and child passenger texts, date, duration, an image and a location. bind looks up each of
 * the seven children by id in a fixed order. The first absent one ends the search with a
 * NullPointerException naming it; a full set is wrapped with the cast root. The fields are final
 * and public, so callers read the views directly.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.jalbe_lia_overview; bind looks its views up by id under the root.
 */
public final class JalbeLiaOverviewBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accommodationName;

    @NonNull
    public final TextView adultsPassengers;

    @NonNull
    public final TextView childPassengers;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView holidayImage;

    @NonNull
    public final TextView location;

    public JalbeLiaOverviewBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView accommodationName,
            @NonNull TextView adultsPassengers,
            @NonNull TextView childPassengers,
            @NonNull TextView date,
            @NonNull TextView duration,
            @NonNull ImageView holidayImage,
            @NonNull TextView location) {
        this.rootView = rootView;
        this.accommodationName = accommodationName;
        this.adultsPassengers = adultsPassengers;
        this.childPassengers = childPassengers;
        this.date = date;
        this.duration = duration;
        this.holidayImage = holidayImage;
        this.location = location;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalbeLiaOverviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block has one other exit besides the return: a null lookup breaks out,
        // leaving id on that view. With date missing, accommodation_name, adults_passengers and
        // child_passengers have been found, duration onward are skipped, and the message names
        // date.
        missingId: {
            id = R.id.accommodation_name;
            TextView accommodationName = ViewBindings.findChildViewById(rootView, id);
            if (accommodationName == null) {
                break missingId;
            }

            id = R.id.adults_passengers;
            TextView adultsPassengers = ViewBindings.findChildViewById(rootView, id);
            if (adultsPassengers == null) {
                break missingId;
            }

            id = R.id.child_passengers;
            TextView childPassengers = ViewBindings.findChildViewById(rootView, id);
            if (childPassengers == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.holiday_image;
            // holiday_image is the only ImageView lookup; the other six are TextView, and a type
            // mismatch under any id throws ClassCastException at the assignment.
            ImageView holidayImage = ViewBindings.findChildViewById(rootView, id);
            if (holidayImage == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null.
            return new JalbeLiaOverviewBinding(
                    (LinearLayout) rootView,
                    accommodationName,
                    adultsPassengers,
                    childPassengers,
                    date,
                    duration,
                    holidayImage,
                    location);
        }
        // getResourceName gives the package-qualified name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
