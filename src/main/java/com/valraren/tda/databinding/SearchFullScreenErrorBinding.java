/*
 * Binds the full-screen error layout: an image, a title, a subtitle, an action view wrapped as
 * RetryButtonBinding and another wrapped as PrimaryButtonBinding. The root is kept as a plain
 * View, so unlike most bindings here bind never casts it and accepts a root of any class. bind
 * checks the five ids through nested ifs instead of a labeled block; the effect is the same, since
 * a failed test drops through to a single throw.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.search_full_screen_error, which EmptyStateView inflates into itself,
 * so the root is the view passed to bind.
 */
public final class SearchFullScreenErrorBinding implements ViewBinding {
    /**
     * Kept as View, so getRoot returns exactly what bind received.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView errorContainerImage;

    @NonNull
    public final TextView errorContainerTitle;

    @NonNull
    public final TextView errorContainerSubtitle;

    /**
     * A RetryButtonBinding, whose bind casts its view to MaterialButton, so the view with this id
     * must itself be a MaterialButton.
     */
    @NonNull
    public final RetryButtonBinding errorContainerActionText;

    /**
     * The second action, wrapped through PrimaryButtonBinding.bind from the top-level databinding
     * package.
     */
    @NonNull
    public final PrimaryButtonBinding errorContainerActionCta;

    public SearchFullScreenErrorBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView errorContainerImage,
            @NonNull TextView errorContainerTitle,
            @NonNull TextView errorContainerSubtitle,
            @NonNull RetryButtonBinding errorContainerActionText,
            @NonNull PrimaryButtonBinding errorContainerActionCta) {
        this.rootView = rootView;
        this.errorContainerImage = errorContainerImage;
        this.errorContainerTitle = errorContainerTitle;
        this.errorContainerSubtitle = errorContainerSubtitle;
        this.errorContainerActionText = errorContainerActionText;
        this.errorContainerActionCta = errorContainerActionCta;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first required view that is missing.
     */
    @NonNull
    public static SearchFullScreenErrorBinding bind(@NonNull View rootView) {
        // id starts at the image's id and only moves on once the previous lookup succeeded, so any
        // failed test leaves it on the first absent view.
        int id = R.id.error_container_image;
        AppCompatImageView errorContainerImage = ViewBindings.findChildViewById(rootView, id);
        if (errorContainerImage != null) {
            id = R.id.error_container_title;
            TextView errorContainerTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorContainerTitle != null) {
                id = R.id.error_container_subtitle;
                TextView errorContainerSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (errorContainerSubtitle != null) {
                    id = R.id.error_container_action_text;
                    // Fetched as a plain View because it is passed to RetryButtonBinding.bind; a
                    // view here that is not a MaterialButton throws ClassCastException there.
                    View actionText = ViewBindings.findChildViewById(rootView, id);
                    if (actionText != null) {
                        // The retry binding is built before the CTA is looked up, so it is dropped
                        // if the CTA turns out to be missing.
                        RetryButtonBinding errorContainerActionText = RetryButtonBinding.bind(actionText);
                        id = R.id.error_container_action_cta;
                        View actionCta = ViewBindings.findChildViewById(rootView, id);
                        if (actionCta != null) {
                            PrimaryButtonBinding errorContainerActionCta = PrimaryButtonBinding.bind(actionCta);
                            // rootView is passed through uncast, so no ClassCastException can come
                            // from the root here.
                            return new SearchFullScreenErrorBinding(rootView, errorContainerImage,
                                    errorContainerTitle, errorContainerSubtitle,
                                    errorContainerActionText, errorContainerActionCta);
                        }
                    }
                }
            }
        }
        // Reached whenever a null test fails; e.g. a missing subtitle leaves id at
        // R.id.error_container_subtitle and the message ends in id/error_container_subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
