/*
 * Gives typed access to a carousel item's subtitle text view. bind checks that single id and
 * either builds the binding or throws. With only one lookup there is no labelled block, and
 * R.id.subtitle is used directly in both places.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for the subtitle of R.layout.highlights_carousel_item and
 * R.layout.highlights_carousel_mini_item; bind looks the subtitle up by id under the root.
 */
public final class HighlightsCarouselItemSubtitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Stores the arguments as given. bind is the usual entry point and only ever passes a subtitle
     * it has found.
     */
    public HighlightsCarouselItemSubtitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException when the subtitle is missing.
     */
    @NonNull
    public static HighlightsCarouselItemSubtitleBinding bind(@NonNull View rootView) {
        AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.subtitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a ConstraintLayout. Any other root type throws
        // ClassCastException here, even though the subtitle lookup has already succeeded.
        return new HighlightsCarouselItemSubtitleBinding((ConstraintLayout) rootView, subtitle);
    }
}
