/*
 * Binds the web search screen: bind finds the description text and then the included primary
 * button under the root, and binds the button through PrimaryButtonBinding.bind. It returns both
 * with the root cast to ConstraintLayout. A missing view makes bind throw a NullPointerException
 * naming its id.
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
 * View binding for R.layout.web_search_fragment; bind looks its views up by id under the root.
 */
public final class WebSearchFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView webSearchDescription;

    /**
     * Holds the nested binding returned by PrimaryButtonBinding.bind rather than the button view
     * itself.
     */
    @NonNull
    public final PrimaryButtonBinding primaryButton;

    public WebSearchFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView webSearchDescription,
            @NonNull PrimaryButtonBinding primaryButton) {
        this.rootView = rootView;
        this.webSearchDescription = webSearchDescription;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebSearchFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.web_search_description;
            TextView webSearchDescription = ViewBindings.findChildViewById(rootView, id);
            if (webSearchDescription == null) {
                break missingId;
            }

            id = R.id.primary_button;
            // Found as a plain View and handed to the nested bind, which receives the included
            // layout's root.
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind is never given a missing view
            // from this lookup.
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            return new WebSearchFragmentBinding(
                    (ConstraintLayout) rootView,
                    webSearchDescription,
                    binding_primaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
