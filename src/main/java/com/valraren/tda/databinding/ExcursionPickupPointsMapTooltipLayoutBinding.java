/*
 * Holds the dismiss button and the text of a small tooltip layout, filled once by bind from an
 * inflated root. bind checks two ids in order, tooltip_dismiss_cta then tooltip_text, and names
 * the first absent one in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.excursion_pickup_points_map_tooltip_layout; bind looks its views up by id under the root.
 */
public final class ExcursionPickupPointsMapTooltipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton tooltipDismissCta;

    @NonNull
    public final MaterialTextView tooltipText;

    public ExcursionPickupPointsMapTooltipLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton tooltipDismissCta,
            @NonNull MaterialTextView tooltipText) {
        this.rootView = rootView;
        this.tooltipDismissCta = tooltipDismissCta;
        this.tooltipText = tooltipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionPickupPointsMapTooltipLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the exception with id still set to the
        // view just missed; if both views are absent, only tooltip_dismiss_cta is reported.
        missingId: {
            id = R.id.tooltip_dismiss_cta;
            AppCompatImageButton tooltipDismissCta = ViewBindings.findChildViewById(rootView, id);
            if (tooltipDismissCta == null) {
                break missingId;
            }

            id = R.id.tooltip_text;
            MaterialTextView tooltipText = ViewBindings.findChildViewById(rootView, id);
            if (tooltipText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails with ClassCastException if the tooltip root is
            // another view type; it runs only after both lookups succeed.
            return new ExcursionPickupPointsMapTooltipLayoutBinding(
                    (ConstraintLayout) rootView,
                    tooltipDismissCta,
                    tooltipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
