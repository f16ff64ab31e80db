/*
 * Gives typed access to a recently viewed holiday card under a ConstraintLayout root, which is
 * also exposed as recentlyViewedRoot. Its children are the dates with their icon, an image, the
 * hotel name, location, passengers and a shortlist checkbox. bind looks the seven children up in
 * field order and builds the binding only when every one is found. The first missing child stops
 * the lookup and raises a NullPointerException naming its resource.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.recently_viewed_holiday; bind looks its views up by id under the root.
 */
public final class RecentlyViewedHolidayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as the private root, since bind passes rootView for both.
     */
    @NonNull
    public final ConstraintLayout recentlyViewedRoot;

    @NonNull
    public final TextView dates;

    @NonNull
    public final ImageView datesIcon;

    @NonNull
    public final ImageView holidayImage;

    @NonNull
    public final TextView hotelName;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView passengers;

    /**
     * A CheckBox, so its checked state is held by the view itself; this binding keeps no copy of
     * it.
     */
    @NonNull
    public final CheckBox shortlist;

    public RecentlyViewedHolidayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout recentlyViewedRoot,
            @NonNull TextView dates,
            @NonNull ImageView datesIcon,
            @NonNull ImageView holidayImage,
            @NonNull TextView hotelName,
            @NonNull TextView location,
            @NonNull TextView passengers,
            @NonNull CheckBox shortlist) {
        this.rootView = rootView;
        this.recentlyViewedRoot = recentlyViewedRoot;
        this.dates = dates;
        this.datesIcon = datesIcon;
        this.holidayImage = holidayImage;
        this.hotelName = hotelName;
        this.location = location;
        this.passengers = passengers;
        this.shortlist = shortlist;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentlyViewedHolidayBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; a missing passengers view leaves it at
        // R.id.passengers after the first five lookups have succeeded.
        int id;
        missingId: {
            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.dates_icon;
            ImageView datesIcon = ViewBindings.findChildViewById(rootView, id);
            if (datesIcon == null) {
                break missingId;
            }

            id = R.id.holiday_image;
            ImageView holidayImage = ViewBindings.findChildViewById(rootView, id);
            if (holidayImage == null) {
                break missingId;
            }

            id = R.id.hotel_name;
            TextView hotelName = ViewBindings.findChildViewById(rootView, id);
            if (hotelName == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.passengers;
            TextView passengers = ViewBindings.findChildViewById(rootView, id);
            if (passengers == null) {
                break missingId;
            }

            id = R.id.shortlist;
            // The checkbox is looked up last, so a layout missing both it and, say, the hotel name
            // reports only the hotel name.
            CheckBox shortlist = ViewBindings.findChildViewById(rootView, id);
            if (shortlist == null) {
                break missingId;
            }

            // Both root arguments come from the same cast; a root that is not a ConstraintLayout
            // fails here with ClassCastException after all seven lookups have succeeded.
            return new RecentlyViewedHolidayBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    dates,
                    datesIcon,
                    holidayImage,
                    hotelName,
                    location,
                    passengers,
                    shortlist);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
