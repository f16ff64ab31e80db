/*
 * Gives typed access to the two views of the map toolbar layout. bind returns a binding only when
 * both the back button image and the bubble item frame exist below the root; otherwise it throws a
 * NullPointerException named after the first absent id. ZendeRaMapResultsFragmentBinding runs this
 * bind on its toolbar container, so that container must be a ConstraintLayout holding both ids.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.zende_ra_map_custom_toolbar; bind looks its views up by id under the root.
 */
public final class ZendeRaMapCustomToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView zendeRaMapCustomBackButton;

    @NonNull
    public final FrameLayout bubbleItemRoot;

    public ZendeRaMapCustomToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView zendeRaMapCustomBackButton,
            @NonNull FrameLayout bubbleItemRoot) {
        this.rootView = rootView;
        this.zendeRaMapCustomBackButton = zendeRaMapCustomBackButton;
        this.bubbleItemRoot = bubbleItemRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaMapCustomToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The back button is looked up first, so if both ids are missing only
        // zende_ra_map_custom_back_button is named in the error.
        missingId: {
            id = R.id.zende_ra_map_custom_back_button;
            ImageView zendeRaMapCustomBackButton = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaMapCustomBackButton == null) {
                break missingId;
            }

            id = R.id.bubble_item_root;
            FrameLayout bubbleItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (bubbleItemRoot == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new ZendeRaMapCustomToolbarBinding(
                    (ConstraintLayout) rootView,
                    zendeRaMapCustomBackButton,
                    bubbleItemRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
