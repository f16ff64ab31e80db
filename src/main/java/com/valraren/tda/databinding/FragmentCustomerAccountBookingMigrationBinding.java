/*
 * Binds a screen that holds an included toolbar, title and subtitle text, a Group, two further
 * text views, an empty-state view and an error view. bind first turns the toolbar include into a
 * ToolbarBinding, then resolves the remaining ids under the ConstraintLayout root in order. Any id
 * that is absent aborts with a NullPointerException naming it, and the constructor is called only
 * when all of them are found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.auth.views.PartialBookingMigrationErrorView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.fragment_customer_account_booking_migration; bind looks its views up by id under the root.
 */
public final class FragmentCustomerAccountBookingMigrationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included toolbar. It is created before any other lookup, so failures
     * inside the toolbar are reported before any other missing view.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView customerAccountMigrationTitle;

    @NonNull
    public final TextView customerAccountMigrationSubtitle;

    @NonNull
    public final Group migrationGroup;

    @NonNull
    public final TextView customerAccountMigrationLoadingGroupText;

    @NonNull
    public final TextView customerAccountMigrationBookingCountText;

    @NonNull
    public final EmptyStateView customerAccountMigrationEmptyStateView;

    @NonNull
    public final PartialBookingMigrationErrorView partialMigrationErrorView;

    /**
     * Parameters are assigned in the order bind supplies them. Four of them are TextViews, so a
     * reordering in either place would still compile but attach the wrong text view to a field.
     */
    public FragmentCustomerAccountBookingMigrationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull TextView customerAccountMigrationTitle,
            @NonNull TextView customerAccountMigrationSubtitle,
            @NonNull Group migrationGroup,
            @NonNull TextView customerAccountMigrationLoadingGroupText,
            @NonNull TextView customerAccountMigrationBookingCountText,
            @NonNull EmptyStateView customerAccountMigrationEmptyStateView,
            @NonNull PartialBookingMigrationErrorView partialMigrationErrorView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.customerAccountMigrationTitle = customerAccountMigrationTitle;
        this.customerAccountMigrationSubtitle = customerAccountMigrationSubtitle;
        this.migrationGroup = migrationGroup;
        this.customerAccountMigrationLoadingGroupText = customerAccountMigrationLoadingGroupText;
        this.customerAccountMigrationBookingCountText = customerAccountMigrationBookingCountText;
        this.customerAccountMigrationEmptyStateView = customerAccountMigrationEmptyStateView;
        this.partialMigrationErrorView = partialMigrationErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerAccountBookingMigrationBinding bind(@NonNull View rootView) {
        // Tracks the current lookup. It is what the code after the block turns into a resource
        // name.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind treats the found view as its root. If a child it needs is
            // absent, its exception names that inner id, and the lookups below never run.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.customer_account_migration_title;
            TextView customerAccountMigrationTitle = ViewBindings.findChildViewById(rootView, id);
            if (customerAccountMigrationTitle == null) {
                break missingId;
            }

            id = R.id.customer_account_migration_subtitle;
            TextView customerAccountMigrationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (customerAccountMigrationSubtitle == null) {
                break missingId;
            }

            id = R.id.migration_group;
            Group migrationGroup = ViewBindings.findChildViewById(rootView, id);
            if (migrationGroup == null) {
                break missingId;
            }

            id = R.id.customer_account_migration_loading_group_text;
            TextView customerAccountMigrationLoadingGroupText = ViewBindings.findChildViewById(rootView, id);
            if (customerAccountMigrationLoadingGroupText == null) {
                break missingId;
            }

            id = R.id.customer_account_migration_booking_count_text;
            TextView customerAccountMigrationBookingCountText = ViewBindings.findChildViewById(rootView, id);
            if (customerAccountMigrationBookingCountText == null) {
                break missingId;
            }

            id = R.id.customer_account_migration_empty_state_view;
            // The assignment casts the found view to EmptyStateView. An id placed on a view of a
            // different class throws ClassCastException rather than reaching the null check.
            EmptyStateView customerAccountMigrationEmptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (customerAccountMigrationEmptyStateView == null) {
                break missingId;
            }

            id = R.id.partial_migration_error_view;
            PartialBookingMigrationErrorView partialMigrationErrorView = ViewBindings.findChildViewById(rootView, id);
            if (partialMigrationErrorView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast. Otherwise ClassCastException is
            // thrown after every lookup has succeeded.
            return new FragmentCustomerAccountBookingMigrationBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    customerAccountMigrationTitle,
                    customerAccountMigrationSubtitle,
                    migrationGroup,
                    customerAccountMigrationLoadingGroupText,
                    customerAccountMigrationBookingCountText,
                    customerAccountMigrationEmptyStateView,
                    partialMigrationErrorView);
        }
        // Reached solely by a break. For example, if migration_group is missing, the toolbar,
        // title and subtitle were already found, id equals R.id.migration_group, and the message
        // names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
