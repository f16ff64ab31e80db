/*
 * Gives typed access to a list view and a progress bar inside a ConstraintLayout root. bind looks
 * up base_recycler_list first and base_progress second, and stops at the first one that is absent.
 * Only when both exist does it cast the root and call the constructor. A missing view surfaces as
 * a NullPointerException naming its resource, so a layout edit that drops or renames either id
 * fails at bind time.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.itinerary_fragment; bind looks its views up by id under the root.
 */
public final class ItineraryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    @NonNull
    public final ContentLoadingProgressBar baseProgress;

    public ItineraryFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView baseRecyclerList,
            @NonNull ContentLoadingProgressBar baseProgress) {
        this.rootView = rootView;
        this.baseRecyclerList = baseRecyclerList;
        this.baseProgress = baseProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItineraryFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            // Overwriting id here means a failure of this lookup reports base_progress, while a
            // failure of the previous lookup still reports base_recycler_list. For example, if
            // only the progress bar is gone, the message ends in id/base_progress.
            id = R.id.base_progress;
            ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseProgress == null) {
                break missingId;
            }

            return new ItineraryFragmentBinding(
                    (ConstraintLayout) rootView,
                    baseRecyclerList,
                    baseProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
