/*
 * Pairs an amendments list with a loading-progress overlay under one ConstraintLayout root. bind
 * finds amendments_list and then content_loading_progress. It throws a NullPointerException naming
 * whichever is missing first, and otherwise constructs the binding from the cast root and both
 * views. getRoot returns that root unchanged.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.booking_amendments_fragment; bind looks its views up by id under the root.
 */
public final class BookingAmendmentsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView amendmentsList;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    public BookingAmendmentsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView amendmentsList,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress) {
        this.rootView = rootView;
        this.amendmentsList = amendmentsList;
        this.contentLoadingProgress = contentLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingAmendmentsFragmentBinding bind(@NonNull View rootView) {
        // Assigned before each search so that the error path can name the id that was not found.
        int id;
        missingId: {
            id = R.id.amendments_list;
            TuiRecyclerView amendmentsList = ViewBindings.findChildViewById(rootView, id);
            if (amendmentsList == null) {
                break missingId;
            }

            id = R.id.content_loading_progress;
            // The lookup's generic return type adapts to the declared variable. A view of another
            // class under content_loading_progress therefore fails with ClassCastException rather
            // than the missing-id exception.
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            // Both children exist at this point; the root must still be a ConstraintLayout, or the
            // cast throws ClassCastException.
            return new BookingAmendmentsFragmentBinding(
                    (ConstraintLayout) rootView,
                    amendmentsList,
                    contentLoadingProgress);
        }
        // Reports only the first id that failed, because the block exits on that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
