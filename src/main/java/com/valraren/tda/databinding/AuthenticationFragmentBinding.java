/*
 * Collects the alert banner, the list and the CoordinatorLayout of an authentication screen into
 * final fields next to their ConstraintLayout root. bind looks up the three children by id in
 * field order and stops at the first one it cannot find, reporting it through a
 * NullPointerException. When all are found, the cast root and the views go to the constructor, and
 * getRoot returns that same root.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * View binding for R.layout.authentication_fragment; bind looks its views up by id under the root.
 */
public final class AuthenticationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    @NonNull
    public final CoordinatorLayout snackbarPosition;

    public AuthenticationFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull TuiRecyclerView baseRecyclerList,
            @NonNull CoordinatorLayout snackbarPosition) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.baseRecyclerList = baseRecyclerList;
        this.snackbarPosition = snackbarPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthenticationFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so the error message matches the lookup that
        // actually failed.
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            // findChildViewById searches inside each direct child of the root, not the root
            // itself, and returns null when the root is not a ViewGroup. A view that exists under
            // this id but has another class fails here with a ClassCastException instead of taking
            // the missing-view path.
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            id = R.id.snackbarPosition;
            CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
            if (snackbarPosition == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException even when all three children were found.
            return new AuthenticationFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    baseRecyclerList,
                    snackbarPosition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
