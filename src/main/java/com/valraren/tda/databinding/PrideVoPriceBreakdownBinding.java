/*
 * Binds a layout holding one RecyclerView, price_breakdown_rv, under a ConstraintLayout root. bind
 * finds the list and returns it with the root, or throws NullPointerException naming the id's
 * resource when the list is absent.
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
 * View binding for R.layout.pride_vo_price_breakdown; bind looks its views up by id under the root.
 */
public final class PrideVoPriceBreakdownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child view this binding checks; no other view in the layout is required by bind.
     */
    @NonNull
    public final RecyclerView priceBreakdownRv;

    public PrideVoPriceBreakdownBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView priceBreakdownRv) {
        this.rootView = rootView;
        this.priceBreakdownRv = priceBreakdownRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrideVoPriceBreakdownBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the return; because only one id is tried, the message always ends in
        // id/price_breakdown_rv.
        missingId: {
            id = R.id.price_breakdown_rv;
            RecyclerView priceBreakdownRv = ViewBindings.findChildViewById(rootView, id);
            if (priceBreakdownRv == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails with ClassCastException if bind is given a root
            // of another class.
            return new PrideVoPriceBreakdownBinding((ConstraintLayout) rootView, priceBreakdownRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
