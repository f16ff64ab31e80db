/*
 * Binds a ConstraintLayout root that holds an alert banner and a recycler list. bind checks
 * banner_view before list, and the first one that is absent ends the search with a
 * NullPointerException naming it. When both exist, the root is cast and passed with them to the
 * constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * View binding for R.layout.jalbe_lia_fragment; bind looks its views up by id under the root.
 */
public final class JalbeLiaFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView bannerView;

    @NonNull
    public final RecyclerView list;

    public JalbeLiaFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView bannerView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalbeLiaFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all failed lookups a single exit. Each break leaves with id
        // still set to the failing view, and the success path returns from inside the block, so
        // the code after the block runs only on failure.
        missingId: {
            id = R.id.banner_view;
            AlertBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new JalbeLiaFragmentBinding((ConstraintLayout) rootView, bannerView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
