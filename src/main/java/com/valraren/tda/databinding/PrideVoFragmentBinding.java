/*
 * Binds a layout with one required child, the RecyclerView pride_vo_items_rv, under a
 * ConstraintLayout root. bind looks that list up and either returns a binding holding the root and
 * the list, or throws NullPointerException naming the missing id.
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
 * View binding for R.layout.pride_vo_fragment; bind looks its views up by id under the root.
 */
public final class PrideVoFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView prideVoItemsRv;

    public PrideVoFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView prideVoItemsRv) {
        this.rootView = rootView;
        this.prideVoItemsRv = prideVoItemsRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrideVoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the only way out of this block before the return is a null list,
        // so the error can only name pride_vo_items_rv.
        missingId: {
            id = R.id.pride_vo_items_rv;
            RecyclerView prideVoItemsRv = ViewBindings.findChildViewById(rootView, id);
            if (prideVoItemsRv == null) {
                break missingId;
            }

            // The root cast comes after the lookup; a root of another class throws
            // ClassCastException even when the list exists.
            return new PrideVoFragmentBinding((ConstraintLayout) rootView, prideVoItemsRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
