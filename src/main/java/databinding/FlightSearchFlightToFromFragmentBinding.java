/*
 * Binds the flight to/from search screen. Its views are an included app bar with action button and
 * search view, an empty-state view, a Group plus two text views for the no-match message, and a
 * recycler list. bind resolves the app bar first and wraps it as a nested binding, then checks the
 * remaining five ids in field order. It builds the binding only when all six are present, and
 * otherwise throws naming the first id it could not find.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.flight_search_flight_to_from_fragment; bind looks its views up by id under the root.
 */
public final class FlightSearchFlightToFromFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included app bar, built in bind from the view under the id of the
     * same name.
     */
    @NonNull
    public final AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayoutWithActionButtonAndSearchView;

    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * bind fills this field from R.id.flight_search_airport_picker_no_matching_group. As a
     * ConstraintLayout Group, changing its visibility changes the visibility of the views it
     * references.
     */
    @NonNull
    public final Group flightSearchDorveVanNoMatchingGroup;

    /**
     * Plain TextViews for the no-match message and the prompt beside it, so any TextView subclass
     * under these ids is accepted.
     */
    @NonNull
    public final TextView flightSearchFlightNoMatching;

    @NonNull
    public final TextView flightSearchFlightNoMatchingModify;

    /**
     * The results list, declared as a plain androidx RecyclerView.
     */
    @NonNull
    public final RecyclerView flightToFromRecycleView;

    public FlightSearchFlightToFromFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayoutWithActionButtonAndSearchView,
            @NonNull EmptyStateView emptyStateView,
            @NonNull Group flightSearchDorveVanNoMatchingGroup,
            @NonNull TextView flightSearchFlightNoMatching,
            @NonNull TextView flightSearchFlightNoMatchingModify,
            @NonNull RecyclerView flightToFromRecycleView) {
        this.rootView = rootView;
        this.appBarLayoutWithActionButtonAndSearchView = appBarLayoutWithActionButtonAndSearchView;
        this.emptyStateView = emptyStateView;
        this.flightSearchDorveVanNoMatchingGroup = flightSearchDorveVanNoMatchingGroup;
        this.flightSearchFlightNoMatching = flightSearchFlightNoMatching;
        this.flightSearchFlightNoMatchingModify = flightSearchFlightNoMatchingModify;
        this.flightToFromRecycleView = flightToFromRecycleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if the empty-state view is missing, the app bar's nested bind has already run and
     * the second lookup returns null. id stays at empty_state_view, and the four later ids go
     * unchecked.
     */
    @NonNull
    public static FlightSearchFlightToFromFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout_with_action_button_and_search_view;
            View appBarLayoutWithActionButtonAndSearchView = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutWithActionButtonAndSearchView == null) {
                break missingId;
            }
            AppBarLayoutWithActionButtonAndSearchViewBinding binding_appBarLayoutWithActionButtonAndSearchView = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarLayoutWithActionButtonAndSearchView);

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // If this Group is absent, the id set here,
            // flight_search_airport_picker_no_matching_group, is the name the exception reports.
            id = R.id.flight_search_airport_picker_no_matching_group;
            Group flightSearchDorveVanNoMatchingGroup = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchDorveVanNoMatchingGroup == null) {
                break missingId;
            }

            id = R.id.flight_search_flight_no_matching;
            TextView flightSearchFlightNoMatching = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchFlightNoMatching == null) {
                break missingId;
            }

            id = R.id.flight_search_flight_no_matching_modify;
            TextView flightSearchFlightNoMatchingModify = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchFlightNoMatchingModify == null) {
                break missingId;
            }

            id = R.id.flight_to_from_recycle_view;
            RecyclerView flightToFromRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (flightToFromRecycleView == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, with the Group and the two TextViews
            // between the empty-state view and the list.
            return new FlightSearchFlightToFromFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_appBarLayoutWithActionButtonAndSearchView,
                    emptyStateView,
                    flightSearchDorveVanNoMatchingGroup,
                    flightSearchFlightNoMatching,
                    flightSearchFlightNoMatchingModify,
                    flightToFromRecycleView);
        }
        // getResourceName resolves the id left by the failing step into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
