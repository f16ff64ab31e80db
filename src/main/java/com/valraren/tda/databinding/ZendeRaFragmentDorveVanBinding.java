/*
 * Wraps the views of one fragment layout so code can reach them as typed fields instead of
 * repeated id lookups. bind is the entry point. It takes the inflated root and finds each required
 * view by id in a fixed order. It binds the app bar's included layout through that layout's own
 * binding class, and only then builds the instance. The first id that cannot be found ends the
 * search and is reported by resource name in a NullPointerException, so a returned binding never
 * holds a null view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.AppBarLayoutWithActionButtonAndSearchViewBinding;

/**
 * View binding for R.layout.zende_ra_fragment_dorve_van; bind looks its views up by id under the root.
 */
public final class ZendeRaFragmentDorveVanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding of the included app bar layout rather than the bar itself; that binding's
     * root is the view found under R.id.app_bar.
     */
    @NonNull
    public final AppBarLayoutWithActionButtonAndSearchViewBinding appBar;

    @NonNull
    public final RecyclerView dorveVanRecentSearchRecycleView;

    @NonNull
    public final RecyclerView dorveVanRecycleView;

    /**
     * A ConstraintLayout Group, so changing its visibility acts on every view it references rather
     * than on a container of its own.
     */
    @NonNull
    public final Group noMatchingLayout;

    @NonNull
    public final TextView dorveVanFlightNoMatching;

    @NonNull
    public final TextView dorveVanFlightNoMatchingModify;

    @NonNull
    public final TextView dorveVanAlert;

    /**
     * Stores the references as given without checking them; the NonNull annotations are not
     * enforced at run time, so any caller other than bind must pass real views.
     */
    public ZendeRaFragmentDorveVanBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding appBar,
            @NonNull RecyclerView dorveVanRecentSearchRecycleView,
            @NonNull RecyclerView dorveVanRecycleView,
            @NonNull Group noMatchingLayout,
            @NonNull TextView dorveVanFlightNoMatching,
            @NonNull TextView dorveVanFlightNoMatchingModify,
            @NonNull TextView dorveVanAlert) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.dorveVanRecentSearchRecycleView = dorveVanRecentSearchRecycleView;
        this.dorveVanRecycleView = dorveVanRecycleView;
        this.noMatchingLayout = noMatchingLayout;
        this.dorveVanFlightNoMatching = dorveVanFlightNoMatching;
        this.dorveVanFlightNoMatchingModify = dorveVanFlightNoMatchingModify;
        this.dorveVanAlert = dorveVanAlert;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaFragmentDorveVanBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks out of this labelled block. id still holds the id
        // that was just tried, so the code after the block can name the first missing view.
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The include is bound right after its view is found, before the remaining lookups.
            // Anything that bind throws leaves this method before the later ids are checked.
            AppBarLayoutWithActionButtonAndSearchViewBinding binding_appBar = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBar);

            id = R.id.dorve_van_recent_search_recycle_view;
            RecyclerView dorveVanRecentSearchRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (dorveVanRecentSearchRecycleView == null) {
                break missingId;
            }

            id = R.id.dorve_van_recycle_view;
            RecyclerView dorveVanRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (dorveVanRecycleView == null) {
                break missingId;
            }

            id = R.id.no_matching_layout;
            Group noMatchingLayout = ViewBindings.findChildViewById(rootView, id);
            if (noMatchingLayout == null) {
                break missingId;
            }

            id = R.id.dorve_van_flight_no_matching;
            TextView dorveVanFlightNoMatching = ViewBindings.findChildViewById(rootView, id);
            if (dorveVanFlightNoMatching == null) {
                break missingId;
            }

            id = R.id.dorve_van_flight_no_matching_modify;
            TextView dorveVanFlightNoMatchingModify = ViewBindings.findChildViewById(rootView, id);
            if (dorveVanFlightNoMatchingModify == null) {
                break missingId;
            }

            id = R.id.dorve_van_alert;
            TextView dorveVanAlert = ViewBindings.findChildViewById(rootView, id);
            if (dorveVanAlert == null) {
                break missingId;
            }

            // The root is cast only after every view was found, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than a missing-view
            // error.
            return new ZendeRaFragmentDorveVanBinding(
                    (ConstraintLayout) rootView,
                    binding_appBar,
                    dorveVanRecentSearchRecycleView,
                    dorveVanRecycleView,
                    noMatchingLayout,
                    dorveVanFlightNoMatching,
                    dorveVanFlightNoMatchingModify,
                    dorveVanAlert);
        }
        // For example, if R.id.dorve_van_alert is absent while the six ids before it exist, id
        // ends on that id. getResourceName returns package, type and entry, so the message ends
        // with "id/dorve_van_alert".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
