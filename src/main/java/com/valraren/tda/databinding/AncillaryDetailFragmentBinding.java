/*
 * View binding for the ancillary detail layout: bind finds two included layouts under the root,
 * content and primary_button, wraps each with its own binding's bind, and returns them with the
 * ConstraintLayout root. If either id is missing, bind throws a NullPointerException whose message
 * carries the resource name of the first missing id, and nothing is returned.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.ancillary_detail_fragment; bind looks its views up by id under the root.
 */
public final class AncillaryDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerContentBinding content;

    @NonNull
    public final PrimaryButtonBinding primaryButton;

    public AncillaryDetailFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerContentBinding content,
            @NonNull PrimaryButtonBinding primaryButton) {
        this.rootView = rootView;
        this.content = content;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AncillaryDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The content binding is built before primary_button is looked up, so it is created
            // even on a call that later fails on the button.
            RecyclerContentBinding binding_content = RecyclerContentBinding.bind(content);

            id = R.id.primary_button;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            // The cast requires the root passed to bind to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new AncillaryDetailFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_content,
                    binding_primaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
