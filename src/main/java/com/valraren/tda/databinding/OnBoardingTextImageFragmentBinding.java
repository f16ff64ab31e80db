/*
 * Binds an image, a title, a subtitle and a button wrapped in PrimaryButtonBinding, under a
 * ConstraintLayout root. bind looks up page_image, page_title, page_subtitle and page_action_btn
 * in that order, and throws a NullPointerException naming the first one that is absent. Otherwise
 * it wraps the button view and constructs the binding. The title and subtitle ids are the same
 * ones OnBoardingPickerFragmentBinding looks up, but each binding resolves them only inside the
 * root it is given.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.on_boarding_text_image_fragment; bind looks its views up by id under the root.
 */
public final class OnBoardingTextImageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pageImage;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final TextView pageSubtitle;

    @NonNull
    public final PrimaryButtonBinding pageActionBtn;

    /**
     * Public and unchecked, so a caller can build an instance without bind; only bind ensures the
     * arguments come from one inflated root.
     */
    public OnBoardingTextImageFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView pageImage,
            @NonNull TextView pageTitle,
            @NonNull TextView pageSubtitle,
            @NonNull PrimaryButtonBinding pageActionBtn) {
        this.rootView = rootView;
        this.pageImage = pageImage;
        this.pageTitle = pageTitle;
        this.pageSubtitle = pageSubtitle;
        this.pageActionBtn = pageActionBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingTextImageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below either continues or breaks to the shared failure path. The image is
        // checked first, so a layout missing both the image and the button reports page_image.
        missingId: {
            id = R.id.page_image;
            ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) {
                break missingId;
            }

            id = R.id.page_title;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.page_subtitle;
            TextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (pageSubtitle == null) {
                break missingId;
            }

            id = R.id.page_action_btn;
            View pageActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (pageActionBtn == null) {
                break missingId;
            }
            // Uses the button view found just above; the new instance stores this nested binding,
            // not the view.
            PrimaryButtonBinding binding_pageActionBtn = PrimaryButtonBinding.bind(pageActionBtn);

            return new OnBoardingTextImageFragmentBinding(
                    (ConstraintLayout) rootView,
                    pageImage,
                    pageTitle,
                    pageSubtitle,
                    binding_pageActionBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
