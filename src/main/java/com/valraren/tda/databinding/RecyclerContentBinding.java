/*
 * Binds a layout with a single required RecyclerView, base_recycler_list, under a ConstraintLayout
 * root. bind returns the root and list together, or throws NullPointerException naming
 * base_recycler_list when that id is not found under the root.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.recycler_content; bind looks its views up by id under the root.
 */
public final class RecyclerContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only required child, found by R.id.base_recycler_list.
     */
    @NonNull
    public final RecyclerView baseRecyclerList;

    public RecyclerContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView baseRecyclerList) {
        this.rootView = rootView;
        this.baseRecyclerList = baseRecyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerContentBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw; with one id, the message always ends in
        // id/base_recycler_list.
        missingId: {
            id = R.id.base_recycler_list;
            RecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new RecyclerContentBinding((ConstraintLayout) rootView, baseRecyclerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
