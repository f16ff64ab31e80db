/*
 * Binds an image, a title, a description, two cards and a button under a ConstraintLayout root,
 * with the cards and the button exposed as nested bindings. bind resolves six ids in a fixed
 * order: image, title, description, country card, language card, done button. It wraps each card
 * and the button in its own binding right after that view is found. The first missing id stops the
 * sequence with a NullPointerException naming it, so bind never returns a partly built binding.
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
 * View binding for R.layout.one_app_onboarding_fragment; bind looks its views up by id under the root.
 */
public final class OneAppOnboardingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView oneAppSelectionImage;

    @NonNull
    public final TextView oneAppSelectionTitle;

    @NonNull
    public final TextView oneAppSelectionDescription;

    /**
     * Both card fields share the CtaCardBinding type but come from different views, found under
     * country_cta_card_view and language_cta_card_view, so they are separate instances.
     */
    @NonNull
    public final CtaCardBinding countryCtaCardView;

    @NonNull
    public final CtaCardBinding languageCtaCardView;

    @NonNull
    public final PrimaryButtonBinding doneButton;

    public OneAppOnboardingFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView oneAppSelectionImage,
            @NonNull TextView oneAppSelectionTitle,
            @NonNull TextView oneAppSelectionDescription,
            @NonNull CtaCardBinding countryCtaCardView,
            @NonNull CtaCardBinding languageCtaCardView,
            @NonNull PrimaryButtonBinding doneButton) {
        this.rootView = rootView;
        this.oneAppSelectionImage = oneAppSelectionImage;
        this.oneAppSelectionTitle = oneAppSelectionTitle;
        this.oneAppSelectionDescription = oneAppSelectionDescription;
        this.countryCtaCardView = countryCtaCardView;
        this.languageCtaCardView = languageCtaCardView;
        this.doneButton = doneButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneAppOnboardingFragmentBinding bind(@NonNull View rootView) {
        // Reused across all six lookups. For example, if the country card is found and the
        // language card is not, control leaves the block with id equal to
        // R.id.language_cta_card_view, and the done button is never searched for.
        int id;
        missingId: {
            id = R.id.one_app_selection_image;
            ImageView oneAppSelectionImage = ViewBindings.findChildViewById(rootView, id);
            if (oneAppSelectionImage == null) {
                break missingId;
            }

            id = R.id.one_app_selection_title;
            TextView oneAppSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (oneAppSelectionTitle == null) {
                break missingId;
            }

            id = R.id.one_app_selection_description;
            TextView oneAppSelectionDescription = ViewBindings.findChildViewById(rootView, id);
            if (oneAppSelectionDescription == null) {
                break missingId;
            }

            id = R.id.country_cta_card_view;
            View countryCtaCardView = ViewBindings.findChildViewById(rootView, id);
            if (countryCtaCardView == null) {
                break missingId;
            }
            // The country card is bound before the language card is even looked up, so an
            // exception from CtaCardBinding.bind here stops bind before the later lookups run.
            CtaCardBinding binding_countryCtaCardView = CtaCardBinding.bind(countryCtaCardView);

            id = R.id.language_cta_card_view;
            View languageCtaCardView = ViewBindings.findChildViewById(rootView, id);
            if (languageCtaCardView == null) {
                break missingId;
            }
            CtaCardBinding binding_languageCtaCardView = CtaCardBinding.bind(languageCtaCardView);

            id = R.id.done_button;
            View doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_doneButton = PrimaryButtonBinding.bind(doneButton);

            // All six references are non-null here; the root cast is the last step that can still
            // fail.
            return new OneAppOnboardingFragmentBinding(
                    (ConstraintLayout) rootView,
                    oneAppSelectionImage,
                    oneAppSelectionTitle,
                    oneAppSelectionDescription,
                    binding_countryCtaCardView,
                    binding_languageCtaCardView,
                    binding_doneButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
