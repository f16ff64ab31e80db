package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.ife_landing_page_fragment; bind looks its views up by id under the root.
 */
public final class IfeLandingPageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageBinding ifeRoundImage;

    public IfeLandingPageFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RoundImageBinding ifeRoundImage) {
        this.rootView = rootView;
        this.ifeRoundImage = ifeRoundImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IfeLandingPageFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ife_round_image;
            View ifeRoundImage = ViewBindings.findChildViewById(rootView, id);
            if (ifeRoundImage == null) {
                break missingId;
            }
            RoundImageBinding binding_ifeRoundImage = RoundImageBinding.bind(ifeRoundImage);

            return new IfeLandingPageFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_ifeRoundImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
