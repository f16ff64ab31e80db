/*
 * Binds a screen made of a tab selector and a ViewPager2. bind finds the selector container, then
 * the CustomTabLayout inside it, builds a TabsBinding from the two directly, and finally finds the
 * pager. The inner tab lookup searches only under the selector container, not the whole root. Any
 * missing view ends bind with a NullPointerException naming the id being searched.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding3.TabsBinding;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.CustomTabLayout;

/**
 * View binding for R.layout.velde_lix_tab_fragment; bind looks its views up by id under the root.
 */
public final class VeldeLixTabFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabsBinding veldelixSelectorLayout;

    @NonNull
    public final ViewPager2 zendeRaTabsViewPager;

    public VeldeLixTabFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TabsBinding veldelixSelectorLayout,
            @NonNull ViewPager2 zendeRaTabsViewPager) {
        this.rootView = rootView;
        this.veldelixSelectorLayout = veldelixSelectorLayout;
        this.zendeRaTabsViewPager = zendeRaTabsViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VeldeLixTabFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.veldelix_selector_layout;
            View veldelixSelectorLayout = ViewBindings.findChildViewById(rootView, id);
            if (veldelixSelectorLayout == null) {
                break missingId;
            }
            // Searched under the selector container rather than rootView, so a view with this id
            // elsewhere on the screen does not satisfy it.
            id = R.id.holiday_search_tab;
            CustomTabLayout veldelixSelectorLayoutHolidaySearchTab = ViewBindings.findChildViewById(veldelixSelectorLayout, id);
            if (veldelixSelectorLayoutHolidaySearchTab == null) {
                break missingId;
            }
            // Built with the constructor instead of a bind call, from the container cast to
            // ConstraintLayout and the tab found inside it.
            TabsBinding binding_veldelixSelectorLayout = new TabsBinding(
                    (ConstraintLayout) veldelixSelectorLayout,
                    veldelixSelectorLayoutHolidaySearchTab);

            // Set only after the selector is complete, so a missing pager is reported as
            // holiday_search_tabs_view_pager and a missing tab as holiday_search_tab.
            id = R.id.holiday_search_tabs_view_pager;
            ViewPager2 zendeRaTabsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaTabsViewPager == null) {
                break missingId;
            }

            return new VeldeLixTabFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_veldelixSelectorLayout,
                    zendeRaTabsViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
