/*
 * Binds a card layout to its three text views so callers get them as typed fields. bind checks
 * title, name and cta in that order and stops at the first one missing, throwing with that id's
 * resource name; the card itself is the root that getRoot returns.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.cta_card; bind looks its views up by id under the root.
 */
public final class CtaCardBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which returns the card typed as
     * MaterialCardView rather than a plain View.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView ctaCardTitle;

    @NonNull
    public final MaterialTextView ctaCardName;

    @NonNull
    public final MaterialTextView ctaCardCta;

    public CtaCardBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialTextView ctaCardTitle,
            @NonNull MaterialTextView ctaCardName,
            @NonNull MaterialTextView ctaCardCta) {
        this.rootView = rootView;
        this.ctaCardTitle = ctaCardTitle;
        this.ctaCardName = ctaCardName;
        this.ctaCardCta = ctaCardCta;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CtaCardBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in a fixed order, so when more than one view is missing only the
        // first is reported: cta_card_title before cta_card_name before cta_card_cta.
        missingId: {
            id = R.id.cta_card_title;
            // findChildViewById is generic, so if a view with this id exists but is not a
            // MaterialTextView, the assignment fails with a ClassCastException instead of reaching
            // the null check.
            MaterialTextView ctaCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctaCardTitle == null) {
                break missingId;
            }

            id = R.id.cta_card_name;
            MaterialTextView ctaCardName = ViewBindings.findChildViewById(rootView, id);
            if (ctaCardName == null) {
                break missingId;
            }

            id = R.id.cta_card_cta;
            MaterialTextView ctaCardCta = ViewBindings.findChildViewById(rootView, id);
            if (ctaCardCta == null) {
                break missingId;
            }

            return new CtaCardBinding(
                    (MaterialCardView) rootView,
                    ctaCardTitle,
                    ctaCardName,
                    ctaCardCta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
