/*
 * Binds a submitted-complaints screen under a ConstraintLayout root: an intro TextView, a
 * TuiRecyclerView list and an EmptyStateView. bind looks the three up by id in that order and
 * builds the binding only if all of them exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.complaints_submitted_fragment; bind looks its views up by id under the root.
 */
public final class ComplaintsSubmittedFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView complaintsIntro;

    @NonNull
    public final TuiRecyclerView complaintsList;

    /**
     * Required like the other children: bind fails if the layout has no empty_state_view, even
     * when the list is present.
     */
    @NonNull
    public final EmptyStateView emptyStateView;

    public ComplaintsSubmittedFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView complaintsIntro,
            @NonNull TuiRecyclerView complaintsList,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.complaintsIntro = complaintsIntro;
        this.complaintsList = complaintsList;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsSubmittedFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it still names the view that was missing.
        int id;
        missingId: {
            id = R.id.complaints_intro;
            TextView complaintsIntro = ViewBindings.findChildViewById(rootView, id);
            if (complaintsIntro == null) {
                break missingId;
            }

            id = R.id.complaints_list;
            // Lookups run in order, so if both the list and the empty state view are missing, only
            // complaints_list is reported.
            TuiRecyclerView complaintsList = ViewBindings.findChildViewById(rootView, id);
            if (complaintsList == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last and throws ClassCastException for any other
            // root type.
            return new ComplaintsSubmittedFragmentBinding(
                    (ConstraintLayout) rootView,
                    complaintsIntro,
                    complaintsList,
                    emptyStateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
