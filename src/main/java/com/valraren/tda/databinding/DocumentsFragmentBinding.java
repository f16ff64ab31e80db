/*
 * Binds a documents screen to its recycler list, progress bar and overlay view, all found by id
 * under a constraint-layout root. bind does the lookups in order and throws at the first missing
 * one, so callers never get a binding with an absent view; getRoot returns the root it was given.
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
 * View binding for R.layout.documents_fragment; bind looks its views up by id under the root.
 */
public final class DocumentsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    @NonNull
    public final ContentLoadingProgressBar baseProgress;

    /**
     * Typed as plain View, so the lookup accepts any view carrying the overlay id, whatever its
     * class.
     */
    @NonNull
    public final View overlay;

    public DocumentsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView baseRecyclerList,
            @NonNull ContentLoadingProgressBar baseProgress,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.baseRecyclerList = baseRecyclerList;
        this.baseProgress = baseProgress;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is named when several are missing:
        // base_recycler_list is reported before base_progress, which is reported before overlay.
        missingId: {
            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }
            id = R.id.base_progress;
            ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseProgress == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null, which is what lets every
            // public field be non-null.
            return new DocumentsFragmentBinding((ConstraintLayout) rootView, baseRecyclerList, baseProgress, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
