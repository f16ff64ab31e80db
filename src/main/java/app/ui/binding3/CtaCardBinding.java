/*
 * Binds a MaterialCardView that holds three MaterialTextViews found by id. bind checks the
 * call-to-action text first, then the name, then the title, and throws NullPointerException naming
 * the first id it cannot find. When all three exist, it casts the given view to MaterialCardView
 * and builds the binding, whose getRoot returns that card.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CtaCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final MaterialTextView ctaText;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView titleText;

    public CtaCardBinding(@NonNull MaterialCardView card, @NonNull MaterialTextView ctaText, @NonNull MaterialTextView nameText, @NonNull MaterialTextView titleText) {
        this.card = card;
        this.ctaText = ctaText;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @NonNull
    public static CtaCardBinding bind(@NonNull View view) {
        // Keeping the current id in one variable lets the single throw below report whichever
        // lookup failed. With cta and name present and the title absent, it reports the title id.
        int id = com.valraren.tda.R.id.cta_card_cta;
        MaterialTextView ctaText = ViewBindings.findChildViewById(view, id);
        if (ctaText != null) {
            id = com.valraren.tda.R.id.cta_card_name;
            MaterialTextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = com.valraren.tda.R.id.cta_card_title;
                MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // The view is cast only here, so a root that is not a card but has all three
                    // children fails with ClassCastException.
                    return new CtaCardBinding((MaterialCardView) view, ctaText, nameText, titleText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
