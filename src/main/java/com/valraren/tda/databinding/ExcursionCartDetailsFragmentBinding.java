/*
 * Binds the cart details screen to an alert banner, a recycler list and a
 * ContentLoadingProgressWithOverlay view, all under a constraint-layout root. bind resolves them
 * by id in that order and throws at the first one missing; the constructor only stores references,
 * and getRoot returns the root bind was given.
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
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * View binding for R.layout.excursion_cart_details_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionCartDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All three view fields are custom classes, so a view with the right id but a different class
     * fails at the assignment with a ClassCastException, not at the null check.
     */
    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final TuiRecyclerView cartDetailsList;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    public ExcursionCartDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull TuiRecyclerView cartDetailsList,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.cartDetailsList = cartDetailsList;
        this.contentLoadingProgress = contentLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionCartDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // alert_banner_view is checked first, then cart_details_list, then
        // content_loading_progress; the first absent one is the only id reported.
        missingId: {
            id = R.id.alert_banner_view;
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.cart_details_list;
            TuiRecyclerView cartDetailsList = ViewBindings.findChildViewById(rootView, id);
            if (cartDetailsList == null) {
                break missingId;
            }

            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            // The root cast is the last step, so all lookups succeed before a wrong root class is
            // detected.
            return new ExcursionCartDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    cartDetailsList,
                    contentLoadingProgress);
        }
        // getResourceName converts the int id back to its resource entry, so the exception text
        // names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
