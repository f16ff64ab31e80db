/*
 * Binds a flight-tabs dialog made of an included date selector, a ViewPager2 and an included
 * bottom section under a ConstraintLayout root. bind looks up date_selector, view_pager and
 * bottom_data in that order. For both included layouts, it binds the nested layout as soon as its
 * root is found. Any absent outer id produces a NullPointerException naming it; otherwise the
 * nested bindings and the pager go to the constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding3.BottomContentBinding;
import com.valraren.tda.R;

/**
 * View binding for R.layout.brane_rix_flight_tabs_dialog_fragment; bind looks its views up by id under the root.
 */
public final class BraneRixFlightTabsDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DateSelectorBinding dateSelector;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final BottomContentBinding bottomData;

    public BraneRixFlightTabsDialogFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DateSelectorBinding dateSelector,
            @NonNull ViewPager2 viewPager,
            @NonNull BottomContentBinding bottomData) {
        this.rootView = rootView;
        this.dateSelector = dateSelector;
        this.viewPager = viewPager;
        this.bottomData = bottomData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BraneRixFlightTabsDialogFragmentBinding bind(@NonNull View rootView) {
        // Records the id being searched so the message after a break names it.
        int id;
        missingId: {
            id = R.id.date_selector;
            // Found as a plain View because it is the root of an included layout; typed access to
            // its children comes from the nested binding.
            View dateSelector = ViewBindings.findChildViewById(rootView, id);
            if (dateSelector == null) {
                break missingId;
            }
            // The nested bind runs before view_pager is searched, so a failure inside the date
            // selector throws from here and skips the later lookups.
            DateSelectorBinding binding_dateSelector = DateSelectorBinding.bind(dateSelector);

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bottom_data;
            View bottomData = ViewBindings.findChildViewById(rootView, id);
            if (bottomData == null) {
                break missingId;
            }
            // Same pattern as the date selector: the raw view is replaced by its binding before
            // construction.
            BottomContentBinding binding_bottomData = BottomContentBinding.bind(bottomData);

            return new BraneRixFlightTabsDialogFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_dateSelector,
                    viewPager,
                    binding_bottomData);
        }
        // Only outer ids reach this message; nested binds raise their own exceptions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
