/*
 * Binds a ConstraintLayout root that holds a ViewPager2 and a material TabLayout. bind finds
 * on_boarding_view_pager, then tab_layout, under the root and returns the binding only when both
 * exist; otherwise it throws a NullPointerException naming the first missing id. The class
 * connects neither view to the other and only holds the references.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.on_boarding_fragment; bind looks its views up by id under the root.
 */
public final class OnBoardingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 onBoardingViewPager;

    @NonNull
    public final TabLayout tabLayout;

    public OnBoardingFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 onBoardingViewPager,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.onBoardingViewPager = onBoardingViewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.on_boarding_view_pager;
            // ViewBindings.findChildViewById searches below rootView rather than matching rootView
            // itself, and returns null when rootView is not a ViewGroup. Passing a lone view
            // therefore makes this first lookup fail.
            ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
            if (onBoardingViewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new OnBoardingFragmentBinding(
                    (ConstraintLayout) rootView,
                    onBoardingViewPager,
                    tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
