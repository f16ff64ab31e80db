/*
 * Binds a checklist tabs screen under a ConstraintLayout root: a TabLayout, a ViewPager2 and an
 * included create button. bind resolves them in that order, binding the button's container through
 * PrimaryButtonBinding.bind. It throws a NullPointerException naming the first id it cannot find,
 * and the constructor only stores the results.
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
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.checklist_tabs_fragment; bind looks its views up by id under the root.
 */
public final class ChecklistTabsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 tabsViewPager;

    /**
     * Binding of the included button layout rather than a view.
     */
    @NonNull
    public final PrimaryButtonBinding btnCreateItem;

    public ChecklistTabsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 tabsViewPager,
            @NonNull PrimaryButtonBinding btnCreateItem) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tabsViewPager = tabsViewPager;
        this.btnCreateItem = btnCreateItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistTabsFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the error path after the block can name it.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabs_view_pager;
            ViewPager2 tabsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tabsViewPager == null) {
                break missingId;
            }

            id = R.id.btn_create_item;
            View btnCreateItem = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateItem == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, after tab_layout and
            // tabs_view_pager have already been found.
            PrimaryButtonBinding binding_btnCreateItem = PrimaryButtonBinding.bind(btnCreateItem);

            // The root is cast only after all three lookups succeed; any other root type throws
            // ClassCastException.
            return new ChecklistTabsFragmentBinding(
                    (ConstraintLayout) rootView,
                    tabLayout,
                    tabsViewPager,
                    binding_btnCreateItem);
        }
        // id still holds the failed constant, for example tabs_view_pager when the pager is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
