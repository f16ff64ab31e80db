/*
 * Holds typed references to the regional preferences layout: a description text, two CTA card
 * sub-bindings for country and language, and a done button sub-binding. The constructor only
 * stores what it is given, while bind finds each view under an inflated root and wraps the cards
 * and button in their own bindings. getRoot returns the ConstraintLayout that bind received, cast
 * to that type.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.one_app_regional_preferences_fragment; bind looks its views up by id under the root.
 */
public final class OneAppRegionalPreferencesFragmentBinding implements ViewBinding {
    /**
     * The exact view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView oneAppRegionalPreferencesDescription;

    /**
     * Holds the CtaCardBinding built from the country_cta_card_view view, not the view itself; the
     * card's inner views are reached through this wrapper.
     */
    @NonNull
    public final CtaCardBinding countryCtaCardView;

    /**
     * Built the same way as the country card, from the language_cta_card_view view.
     */
    @NonNull
    public final CtaCardBinding languageCtaCardView;

    /**
     * PrimaryButtonBinding is imported from the top-level databinding package, not from this one.
     */
    @NonNull
    public final PrimaryButtonBinding doneButton;

    public OneAppRegionalPreferencesFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView oneAppRegionalPreferencesDescription,
            @NonNull CtaCardBinding countryCtaCardView,
            @NonNull CtaCardBinding languageCtaCardView,
            @NonNull PrimaryButtonBinding doneButton) {
        this.rootView = rootView;
        this.oneAppRegionalPreferencesDescription = oneAppRegionalPreferencesDescription;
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
    public static OneAppRegionalPreferencesFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup returns null it still holds the id that was not
        // found, and the message below names that id.
        int id;
        // Any break skips the return and falls through to the throw after the block; lookups run
        // in field order, so the earliest missing view is the one reported.
        missingId: {
            id = R.id.one_app_regional_preferences_description;
            TextView oneAppRegionalPreferencesDescription = ViewBindings.findChildViewById(rootView, id);
            if (oneAppRegionalPreferencesDescription == null) {
                break missingId;
            }

            id = R.id.country_cta_card_view;
            View countryCtaCardView = ViewBindings.findChildViewById(rootView, id);
            if (countryCtaCardView == null) {
                break missingId;
            }
            // The country card is wrapped before the language card is even looked up; if a later
            // lookup fails, this binding is dropped along with the thrown exception.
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

            // The cast happens only after every child is found; a root that is not a
            // ConstraintLayout then throws ClassCastException instead of the missing-view error.
            return new OneAppRegionalPreferencesFragmentBinding(
                    (ConstraintLayout) rootView,
                    oneAppRegionalPreferencesDescription,
                    binding_countryCtaCardView,
                    binding_languageCtaCardView,
                    binding_doneButton);
        }
        // getResourceName gives a package:type/entry string; e.g. if only done_button is absent,
        // id is R.id.done_button and the message ends in id/done_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
