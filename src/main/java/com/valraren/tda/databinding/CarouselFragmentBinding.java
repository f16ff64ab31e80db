/*
 * Gives typed access to the five views of a carousel screen under a ConstraintLayout root. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent, turning
 * that id into its resource name for the exception. Only when all five are found does it cast the
 * root and call the constructor, which just stores the references for getRoot and the public
 * fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.viewpagers.CarouselRecyclerViewPager;

/**
 * View binding for R.layout.carousel_fragment; bind looks its views up by id under the root.
 */
public final class CarouselFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CarouselRecyclerViewPager rvAnimatedRecyclerView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final ImageView ivExit;

    @NonNull
    public final ContentLoadingProgressBar pbLoadingPlaceholder;

    public CarouselFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CarouselRecyclerViewPager rvAnimatedRecyclerView,
            @NonNull TextView tvDescription,
            @NonNull TextView tvPosition,
            @NonNull ImageView ivExit,
            @NonNull ContentLoadingProgressBar pbLoadingPlaceholder) {
        this.rootView = rootView;
        this.rvAnimatedRecyclerView = rvAnimatedRecyclerView;
        this.tvDescription = tvDescription;
        this.tvPosition = tvPosition;
        this.ivExit = ivExit;
        this.pbLoadingPlaceholder = pbLoadingPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each break out of this labeled block skips the return and lands on the error path below;
        // the block itself always ends by returning.
        missingId: {
            id = R.id.rv_animated_recycler_view;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null when no view has the id.
            CarouselRecyclerViewPager rvAnimatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rvAnimatedRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = R.id.iv_exit;
            ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.pb_loading_placeholder;
            ContentLoadingProgressBar pbLoadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingPlaceholder == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded; a root of another type
            // throws ClassCastException instead of the missing-view error.
            return new CarouselFragmentBinding(
                    (ConstraintLayout) rootView,
                    rvAnimatedRecyclerView,
                    tvDescription,
                    tvPosition,
                    ivExit,
                    pbLoadingPlaceholder);
        }
        // For example, if tv_position is absent, id still holds that constant here, and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
