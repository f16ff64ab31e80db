/*
 * Binds the Ife landing page: two alternative groups of views (connected and not connected), two
 * included layouts, a bullet-point container and a progress bar. bind resolves ten ids in
 * declaration order and builds the binding only when every lookup succeeds. Each include is turned
 * into its nested binding right after it is found. Which group is shown is not decided here; the
 * binding only holds the references.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.ife_landing_page_fragment; bind looks its views up by id under the root.
 */
public final class IfeLandingPageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding built by RoundImageBinding.bind from the view under R.id.ife_round_image, not
     * that view itself.
     */
    @NonNull
    public final RoundImageBinding ifeRoundImage;

    /**
     * A LinearLayout under R.id.ife_connected. ifeConnectedTitle and ifeConnectedSubTitle are
     * looked up from the root by their own ids, not from this container.
     */
    @NonNull
    public final LinearLayout ifeConnected;

    @NonNull
    public final TextView ifeConnectedTitle;

    @NonNull
    public final TextView ifeConnectedSubTitle;

    /**
     * Nested PrimaryButtonBinding built from the view under R.id.view_ife_content_cta.
     */
    @NonNull
    public final PrimaryButtonBinding viewIfeContentCta;

    /**
     * Found by its own id, separately from ifeConnected. Nothing in this binding keeps only one of
     * the two groups visible.
     */
    @NonNull
    public final LinearLayout ifeNotConnected;

    @NonNull
    public final TextView ifeNotConnectedTitle;

    @NonNull
    public final TextView ifeNotConnectedSubTitle;

    @NonNull
    public final LinearLayout ifeBulletPointsContainer;

    /**
     * The binding only holds this progress bar; showing and hiding it is left to the caller.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public IfeLandingPageFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RoundImageBinding ifeRoundImage,
            @NonNull LinearLayout ifeConnected,
            @NonNull TextView ifeConnectedTitle,
            @NonNull TextView ifeConnectedSubTitle,
            @NonNull PrimaryButtonBinding viewIfeContentCta,
            @NonNull LinearLayout ifeNotConnected,
            @NonNull TextView ifeNotConnectedTitle,
            @NonNull TextView ifeNotConnectedSubTitle,
            @NonNull LinearLayout ifeBulletPointsContainer,
            @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.ifeRoundImage = ifeRoundImage;
        this.ifeConnected = ifeConnected;
        this.ifeConnectedTitle = ifeConnectedTitle;
        this.ifeConnectedSubTitle = ifeConnectedSubTitle;
        this.viewIfeContentCta = viewIfeContentCta;
        this.ifeNotConnected = ifeNotConnected;
        this.ifeNotConnectedTitle = ifeNotConnectedTitle;
        this.ifeNotConnectedSubTitle = ifeNotConnectedSubTitle;
        this.ifeBulletPointsContainer = ifeBulletPointsContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IfeLandingPageFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a break leaves it naming the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.ife_round_image;
            View ifeRoundImage = ViewBindings.findChildViewById(rootView, id);
            if (ifeRoundImage == null) {
                break missingId;
            }
            // The first include is bound before any other view is looked up. A problem inside it
            // throws from RoundImageBinding.bind before ife_connected is ever checked.
            RoundImageBinding binding_ifeRoundImage = RoundImageBinding.bind(ifeRoundImage);

            id = R.id.ife_connected;
            LinearLayout ifeConnected = ViewBindings.findChildViewById(rootView, id);
            if (ifeConnected == null) {
                break missingId;
            }

            id = R.id.ife_connected_title;
            TextView ifeConnectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (ifeConnectedTitle == null) {
                break missingId;
            }

            id = R.id.ife_connected_sub_title;
            TextView ifeConnectedSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (ifeConnectedSubTitle == null) {
                break missingId;
            }

            id = R.id.view_ife_content_cta;
            View viewIfeContentCta = ViewBindings.findChildViewById(rootView, id);
            if (viewIfeContentCta == null) {
                break missingId;
            }
            // Bound straight after its lookup, so a failure inside the button include surfaces
            // here, ahead of the not-connected checks.
            PrimaryButtonBinding binding_viewIfeContentCta = PrimaryButtonBinding.bind(viewIfeContentCta);

            id = R.id.ife_not_connected;
            LinearLayout ifeNotConnected = ViewBindings.findChildViewById(rootView, id);
            if (ifeNotConnected == null) {
                break missingId;
            }

            id = R.id.ife_not_connected_title;
            TextView ifeNotConnectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (ifeNotConnectedTitle == null) {
                break missingId;
            }

            id = R.id.ife_not_connected_sub_title;
            TextView ifeNotConnectedSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (ifeNotConnectedSubTitle == null) {
                break missingId;
            }

            id = R.id.ife_bullet_points_container;
            LinearLayout ifeBulletPointsContainer = ViewBindings.findChildViewById(rootView, id);
            if (ifeBulletPointsContainer == null) {
                break missingId;
            }

            // Final lookup: reaching it means the nine earlier ids resolved. Example: a layout
            // lacking only progress_bar breaks here with id equal to R.id.progress_bar.
            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. Several parameters share a
            // type (three LinearLayouts and four TextViews), so a swapped pair would still
            // compile.
            return new IfeLandingPageFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_ifeRoundImage,
                    ifeConnected,
                    ifeConnectedTitle,
                    ifeConnectedSubTitle,
                    binding_viewIfeContentCta,
                    ifeNotConnected,
                    ifeNotConnectedTitle,
                    ifeNotConnectedSubTitle,
                    ifeBulletPointsContainer,
                    progressBar);
        }
        // getResourceName gives package:id/entry for the failed id. Only lookups made in this
        // method reach this line, not failures inside the nested binds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
