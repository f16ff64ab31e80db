/*
 * Binds a departure list item with a LinearLayout root, a header TextView, a flight item TextView
 * and a multi-selection ImageView. bind checks the three child ids in order and throws naming the
 * first it cannot find. Otherwise it passes the cast root twice, so rootView and rootLayout refer
 * to the same LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.departure_airport_item; bind looks its views up by id under the root.
 */
public final class DepartureAirportItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerSingleSelection;

    /**
     * Filled from the holiday_search_departure_flight_item id; the field name does not follow that
     * id.
     */
    @NonNull
    public final TextView zendeRaDepartureFlightItem;

    @NonNull
    public final ImageView zendeRaDepartureMultiSelectionItem;

    /**
     * Public alias of the private rootView; bind sets both to the same object, though the
     * constructor accepts two different layouts.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public DepartureAirportItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView headerSingleSelection,
            @NonNull TextView zendeRaDepartureFlightItem,
            @NonNull ImageView zendeRaDepartureMultiSelectionItem,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.headerSingleSelection = headerSingleSelection;
        this.zendeRaDepartureFlightItem = zendeRaDepartureFlightItem;
        this.zendeRaDepartureMultiSelectionItem = zendeRaDepartureMultiSelectionItem;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepartureAirportItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_single_selection;
            TextView headerSingleSelection = ViewBindings.findChildViewById(rootView, id);
            if (headerSingleSelection == null) {
                break missingId;
            }

            // Example: with the header present and this id absent, id stays at
            // holiday_search_departure_flight_item and the image lookup below is skipped.
            id = R.id.holiday_search_departure_flight_item;
            TextView zendeRaDepartureFlightItem = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaDepartureFlightItem == null) {
                break missingId;
            }

            id = R.id.holiday_search_departure_multi_selection_item;
            ImageView zendeRaDepartureMultiSelectionItem = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaDepartureMultiSelectionItem == null) {
                break missingId;
            }

            // The root is cast twice, both times after the lookups, so a root that is not a
            // LinearLayout still reports any missing child first.
            return new DepartureAirportItemBinding(
                    (LinearLayout) rootView,
                    headerSingleSelection,
                    zendeRaDepartureFlightItem,
                    zendeRaDepartureMultiSelectionItem,
                    (LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
