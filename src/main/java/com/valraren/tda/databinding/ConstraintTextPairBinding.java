/*
 * Wraps a constraint-layout root and two text views inside it so callers get typed fields instead
 * of repeated id lookups. bind finds each required child in turn and throws on the first one
 * absent, so it never returns a half-filled binding; the constructor only stores what it is given.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.constraint_text_pair; bind looks its views up by id under the root.
 */
public final class ConstraintTextPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView refundDescription;

    @NonNull
    public final TextView refundTitle;

    public ConstraintTextPairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView refundDescription,
            @NonNull TextView refundTitle) {
        this.rootView = rootView;
        this.refundDescription = refundDescription;
        this.refundTitle = refundTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextPairBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still naming the view that
        // was not found; reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.refund_description;
            TextView refundDescription = ViewBindings.findChildViewById(rootView, id);
            if (refundDescription == null) {
                break missingId;
            }

            id = R.id.refund_title;
            TextView refundTitle = ViewBindings.findChildViewById(rootView, id);
            if (refundTitle == null) {
                break missingId;
            }

            return new ConstraintTextPairBinding(
                    (ConstraintLayout) rootView,
                    refundDescription,
                    refundTitle);
        }
        // Example: if refund_description is found but refund_title is not, id holds
        // R.id.refund_title, so the message names it in the package:type/entry form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
