/*
 * Holds a ViewPager2 and a ContentLoadingProgressBar under a ConstraintLayout root for a tabbed
 * flight details screen. bind looks up flight_view_pager and then base_progress, and returns the
 * binding only if both are found; otherwise it names the first absent id in a
 * NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;

/**
 * View binding for R.layout.flight_details_tabs_fragment; bind looks its views up by id under the root.
 */
public final class FlightDetailsTabsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 flightViewPager;

    @NonNull
    public final ContentLoadingProgressBar baseProgress;

    public FlightDetailsTabsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 flightViewPager,
            @NonNull ContentLoadingProgressBar baseProgress) {
        this.rootView = rootView;
        this.flightViewPager = flightViewPager;
        this.baseProgress = baseProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightDetailsTabsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the id just missed, so if both views are absent only
        // flight_view_pager is reported.
        missingId: {
            id = R.id.flight_view_pager;
            ViewPager2 flightViewPager = ViewBindings.findChildViewById(rootView, id);
            if (flightViewPager == null) {
                break missingId;
            }

            id = R.id.base_progress;
            ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseProgress == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs last, after both lookups succeed, and throws
            // ClassCastException for any other root type.
            return new FlightDetailsTabsFragmentBinding(
                    (ConstraintLayout) rootView,
                    flightViewPager,
                    baseProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
