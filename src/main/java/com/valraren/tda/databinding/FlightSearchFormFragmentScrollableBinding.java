/*
 * Binds a scrollable screen whose one required child is an include of the search form. bind finds
 * that include under the NestedScrollView root and delegates to
 * FlightSearchFormFragmentBinding.bind, which delegates in turn to
 * FlightSearchFormViewBinding.bind, so one call fills three levels of bindings.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.flight_search_form_fragment_scrollable; bind looks its views up by id under the root.
 */
public final class FlightSearchFormFragmentScrollableBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FlightSearchFormFragmentBinding flightSearchFormFragmentInclude;

    public FlightSearchFormFragmentScrollableBinding(
            @NonNull NestedScrollView rootView,
            @NonNull FlightSearchFormFragmentBinding flightSearchFormFragmentInclude) {
        this.rootView = rootView;
        this.flightSearchFormFragmentInclude = flightSearchFormFragmentInclude;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightSearchFormFragmentScrollableBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flight_search_form_fragment_include;
            View flightSearchFormFragmentInclude = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchFormFragmentInclude == null) {
                break missingId;
            }
            // The include's view must be a ConstraintLayout, because the inner bind casts its
            // argument to one. A missing view deeper down surfaces as the inner method's
            // exception, not this one's.
            FlightSearchFormFragmentBinding binding_flightSearchFormFragmentInclude = FlightSearchFormFragmentBinding.bind(flightSearchFormFragmentInclude);

            return new FlightSearchFormFragmentScrollableBinding(
                    (NestedScrollView) rootView,
                    binding_flightSearchFormFragmentInclude);
        }
        // Runs when the include is absent, with id still holding
        // R.id.flight_search_form_fragment_include.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
