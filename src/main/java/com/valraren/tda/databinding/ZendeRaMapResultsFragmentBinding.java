/*
 * Binds the map results screen: a toolbar include, the pins gallery list, a results info include
 * and a no-results include. bind finds each by id in that order. Each include's view is handed to
 * that layout's own bind, so the nested views are required too, and a nested missing-view error
 * can surface from here. Callers reach nested views through the binding fields, for example
 * zendeRaMapResultsInfo.loadMoreButton.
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
 * View binding for R.layout.zende_ra_map_results_fragment; bind looks its views up by id under the root.
 */
public final class ZendeRaMapResultsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the toolbar layout's binding; its root is the view found under
     * R.id.zende_ra_map_custom_toolbar_container.
     */
    @NonNull
    public final ZendeRaMapCustomToolbarBinding zendeRaMapCustomToolbarContainer;

    @NonNull
    public final RecyclerView pinsGallery;

    @NonNull
    public final ZendeRaMapResultsInfoBinding zendeRaMapResultsInfo;

    @NonNull
    public final NoResultsBinding zendeRaMapNoResults;

    public ZendeRaMapResultsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ZendeRaMapCustomToolbarBinding zendeRaMapCustomToolbarContainer,
            @NonNull RecyclerView pinsGallery,
            @NonNull ZendeRaMapResultsInfoBinding zendeRaMapResultsInfo,
            @NonNull NoResultsBinding zendeRaMapNoResults) {
        this.rootView = rootView;
        this.zendeRaMapCustomToolbarContainer = zendeRaMapCustomToolbarContainer;
        this.pinsGallery = pinsGallery;
        this.zendeRaMapResultsInfo = zendeRaMapResultsInfo;
        this.zendeRaMapNoResults = zendeRaMapNoResults;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaMapResultsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.zende_ra_map_custom_toolbar_container;
            View zendeRaMapCustomToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaMapCustomToolbarContainer == null) {
                break missingId;
            }
            // ZendeRaMapCustomToolbarBinding.bind throws for its own missing back button or bubble
            // item root before pins_gallery is looked up. It also casts this view to
            // ConstraintLayout.
            ZendeRaMapCustomToolbarBinding binding_zendeRaMapCustomToolbarContainer = ZendeRaMapCustomToolbarBinding.bind(zendeRaMapCustomToolbarContainer);

            id = R.id.pins_gallery;
            RecyclerView pinsGallery = ViewBindings.findChildViewById(rootView, id);
            if (pinsGallery == null) {
                break missingId;
            }

            id = R.id.zende_ra_map_results_info;
            View zendeRaMapResultsInfo = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaMapResultsInfo == null) {
                break missingId;
            }
            // The info include must hold all six views that ZendeRaMapResultsInfoBinding requires,
            // the progress bar included, and have a ConstraintLayout root.
            ZendeRaMapResultsInfoBinding binding_zendeRaMapResultsInfo = ZendeRaMapResultsInfoBinding.bind(zendeRaMapResultsInfo);

            id = R.id.zende_ra_map_no_results;
            View zendeRaMapNoResults = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaMapNoResults == null) {
                break missingId;
            }
            NoResultsBinding binding_zendeRaMapNoResults = NoResultsBinding.bind(zendeRaMapNoResults);

            return new ZendeRaMapResultsFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_zendeRaMapCustomToolbarContainer,
                    pinsGallery,
                    binding_zendeRaMapResultsInfo,
                    binding_zendeRaMapNoResults);
        }
        // id never holds a nested layout's id here, because nested bind failures throw from inside
        // the nested call; this names only one of this layout's four ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
