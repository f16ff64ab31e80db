/*
 * Gathers the views of one screen into a single object. bind finds each view by id under the root,
 * in a fixed order, and hands the included form view to FlightSearchFormViewBinding.bind so that
 * its children are bound too. The first id that finds nothing stops the sequence and is thrown as
 * a NullPointerException that names it, so bind never returns a partly filled instance.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.flight_search_form_fragment; bind looks its views up by id under the root.
 */
public final class FlightSearchFormFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding for the included form rather than a raw View, so the form's
     * controls are reached through this field.
     */
    @NonNull
    public final FlightSearchFormViewBinding flightSearchFormView;

    @NonNull
    public final Group formContainerGroup;

    @NonNull
    public final LinearLayout recentSearches;

    @NonNull
    public final TextView myRecentSearches;

    @NonNull
    public final RecyclerView myRecentSearchesList;

    public FlightSearchFormFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FlightSearchFormViewBinding flightSearchFormView,
            @NonNull Group formContainerGroup,
            @NonNull LinearLayout recentSearches,
            @NonNull TextView myRecentSearches,
            @NonNull RecyclerView myRecentSearchesList) {
        this.rootView = rootView;
        this.flightSearchFormView = flightSearchFormView;
        this.formContainerGroup = formContainerGroup;
        this.recentSearches = recentSearches;
        this.myRecentSearches = myRecentSearches;
        this.myRecentSearchesList = myRecentSearchesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightSearchFormFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup. When a lookup breaks out of the block, id still holds the
        // id that failed, and the code after the block can name it.
        int id;
        missingId: {
            id = R.id.flight_search_form_view;
            View flightSearchFormView = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchFormView == null) {
                break missingId;
            }
            // The nested bind treats the found view as its own root. If one of its children is
            // missing, it throws its own exception, which names the inner id rather than this one.
            FlightSearchFormViewBinding binding_flightSearchFormView = FlightSearchFormViewBinding.bind(flightSearchFormView);

            id = R.id.form_container_group;
            Group formContainerGroup = ViewBindings.findChildViewById(rootView, id);
            if (formContainerGroup == null) {
                break missingId;
            }

            id = R.id.recent_searches;
            LinearLayout recentSearches = ViewBindings.findChildViewById(rootView, id);
            if (recentSearches == null) {
                break missingId;
            }

            id = R.id.my_recent_searches;
            TextView myRecentSearches = ViewBindings.findChildViewById(rootView, id);
            if (myRecentSearches == null) {
                break missingId;
            }

            id = R.id.my_recent_searches_list;
            RecyclerView myRecentSearchesList = ViewBindings.findChildViewById(rootView, id);
            if (myRecentSearchesList == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root throws
            // ClassCastException here, even after every child was found.
            return new FlightSearchFormFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_flightSearchFormView,
                    formContainerGroup,
                    recentSearches,
                    myRecentSearches,
                    myRecentSearchesList);
        }
        // Reached only through a break. For example, if recent_searches is absent, id still equals
        // R.id.recent_searches, and the message ends with that resource's name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
