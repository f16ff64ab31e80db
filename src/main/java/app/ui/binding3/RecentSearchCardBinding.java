/*
 * Binds a card layout for a recent search. bind finds eight required child views under a card root
 * and passes them, with the root, to the constructor. Lookups run one at a time, and the first one
 * that returns null ends the search with a NullPointerException naming that id, so a partial
 * binding is never built. The card is reached through getRoot, while searchRoot is a separate
 * constraint layout found by id.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

// Binds a card with origin, destination, dates, and passenger details.
public final class RecentSearchCardBinding implements ViewBinding {
    // Outer card wrapper.
    @NonNull public final CardView rootView;

    @NonNull public final TextView dates;
    @NonNull public final ImageView datesIcon;
    @NonNull public final TextView destination;
    @NonNull public final TextView from;
    @NonNull public final ImageView passengerIcon;
    @NonNull public final TextView passengers;
    @NonNull public final ConstraintLayout searchRoot;
    @NonNull public final View separator;

    // Stores direct references to all card fields.
    public RecentSearchCardBinding(
            @NonNull CardView rootView,
            @NonNull TextView dates,
            @NonNull ImageView datesIcon,
            @NonNull TextView destination,
            @NonNull TextView from,
            @NonNull ImageView passengerIcon,
            @NonNull TextView passengers,
            @NonNull ConstraintLayout searchRoot,
            @NonNull View separator) {
        this.rootView = rootView;
        this.dates = dates;
        this.datesIcon = datesIcon;
        this.destination = destination;
        this.from = from;
        this.passengerIcon = passengerIcon;
        this.passengers = passengers;
        this.searchRoot = searchRoot;
        this.separator = separator;
    }

    @NonNull
    public static RecentSearchCardBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one throws with its resource name.
        int id;
        // id is reassigned before each lookup, so on any break it names the view that failed.
        // Checks run in this order: dates, dates_icon, destination, from, passenger_icon,
        // passengers, recent_search_root, separator. For example, if only passengers is missing,
        // the first five lookups succeed, id becomes R.id.passengers, the null check breaks out,
        // and the message ends with that id's resource name.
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

            id = R.id.destination;
            TextView destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = R.id.from;
            TextView from = ViewBindings.findChildViewById(rootView, id);
            if (from == null) {
                break missingId;
            }

            id = R.id.passenger_icon;
            ImageView passengerIcon = ViewBindings.findChildViewById(rootView, id);
            if (passengerIcon == null) {
                break missingId;
            }

            id = R.id.passengers;
            TextView passengers = ViewBindings.findChildViewById(rootView, id);
            if (passengers == null) {
                break missingId;
            }

            id = R.id.recent_search_root;
            ConstraintLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
            if (searchRoot == null) {
                break missingId;
            }

            id = R.id.separator;
            // separator is typed as a plain View, so a view of any kind with this id is accepted.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Casting the root to CardView throws ClassCastException if bind receives any other
            // view type, even after all eight children were found.
            return new RecentSearchCardBinding((CardView) rootView, dates, datesIcon,
                    destination, from, passengerIcon, passengers, searchRoot, separator);
        }
        // getResourceName returns the full package:type/entry name for the id, and that name is
        // appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
