/*
 * Binds the style-guide buttons layout, whose root is a LinearLayout and whose five children are
 * each included layouts. bind finds each child's root view by id, then wraps it at once in its own
 * binding class: primary, secondary, two different tertiary-button bindings, and a retry button.
 * The constructor only stores these five bindings, so the fields hold bindings, not views. A
 * missing id stops bind with an exception naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.TertiaryButtonBinding;
import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;
import databinding.SecondaryButtonBinding;

/**
 * View binding for R.layout.fragment_style_guide_buttons; bind looks its views up by id under the root.
 */
public final class FragmentStyleGuideButtonsBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, this root is a LinearLayout, and bind casts to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PrimaryButtonBinding primaryButton;

    @NonNull
    public final SecondaryButtonBinding secondaryButton;

    /**
     * The fully qualified name separates databinding.TertiaryButtonBinding from the imported
     * app.ui.binding3.TertiaryButtonBinding used for the next field.
     */
    @NonNull
    public final databinding.TertiaryButtonBinding tertiaryButton;

    /**
     * Uses the imported app.ui.binding3.TertiaryButtonBinding, a different class from the one used
     * for tertiaryButton.
     */
    @NonNull
    public final TertiaryButtonBinding tertiaryBtnSubtitleHolder;

    @NonNull
    public final RetryButtonBinding retryButton;

    public FragmentStyleGuideButtonsBinding(
            @NonNull LinearLayout rootView,
            @NonNull PrimaryButtonBinding primaryButton,
            @NonNull SecondaryButtonBinding secondaryButton,
            @NonNull databinding.TertiaryButtonBinding tertiaryButton,
            @NonNull TertiaryButtonBinding tertiaryBtnSubtitleHolder,
            @NonNull RetryButtonBinding retryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.tertiaryBtnSubtitleHolder = tertiaryBtnSubtitleHolder;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStyleGuideButtonsBinding bind(@NonNull View rootView) {
        // Set before each of the five lookups; after a break it identifies the first include whose
        // view was not found.
        int id;
        missingId: {
            id = R.id.primary_button;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            id = R.id.secondary_button;
            View secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            SecondaryButtonBinding binding_secondaryButton = SecondaryButtonBinding.bind(secondaryButton);

            id = R.id.tertiary_button;
            View tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }
            // Written fully qualified so it binds with databinding.TertiaryButtonBinding and not
            // with the imported class of the same simple name.
            databinding.TertiaryButtonBinding binding_tertiaryButton = databinding.TertiaryButtonBinding.bind(tertiaryButton);

            id = R.id.tertiary_btn_subtitle_holder;
            View tertiaryBtnSubtitleHolder = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryBtnSubtitleHolder == null) {
                break missingId;
            }
            // The imported app.ui.binding3.TertiaryButtonBinding wraps the view found under
            // tertiary_btn_subtitle_holder.
            TertiaryButtonBinding binding_tertiaryBtnSubtitleHolder = TertiaryButtonBinding.bind(tertiaryBtnSubtitleHolder);

            id = R.id.retry_button;
            View retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            RetryButtonBinding binding_retryButton = RetryButtonBinding.bind(retryButton);

            // Reached only when all five includes were found and wrapped; a root that is not a
            // LinearLayout throws ClassCastException at this cast.
            return new FragmentStyleGuideButtonsBinding(
                    (LinearLayout) rootView,
                    binding_primaryButton,
                    binding_secondaryButton,
                    binding_tertiaryButton,
                    binding_tertiaryBtnSubtitleHolder,
                    binding_retryButton);
        }
        // For example, if retry_button is missing, the first four bindings were already built but
        // are dropped, and the message names retry_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
