/*
 * Gives typed access to a LinearLayout root and three children: a content container, an icons
 * container and a title text. bind fetches the three children by id in that order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException with the missing
 * child's resource name.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.what_included; bind looks its views up by id under the root.
 */
public final class WhatIncludedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id generic_content_text and held as a LinearLayout, not as a text view.
     */
    @NonNull
    public final LinearLayout genericContentText;

    @NonNull
    public final LinearLayout whatsIncludedIconsContainer;

    @NonNull
    public final TextView whatsIncludedInfoTitle;

    public WhatIncludedBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout genericContentText,
            @NonNull LinearLayout whatsIncludedIconsContainer,
            @NonNull TextView whatsIncludedInfoTitle) {
        this.rootView = rootView;
        this.genericContentText = genericContentText;
        this.whatsIncludedIconsContainer = whatsIncludedIconsContainer;
        this.whatsIncludedInfoTitle = whatsIncludedInfoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatIncludedBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup; if only the title is missing, it still holds
        // R.id.whats_included_info_title when the message is built.
        int id;
        missingId: {
            id = R.id.generic_content_text;
            LinearLayout genericContentText = ViewBindings.findChildViewById(rootView, id);
            if (genericContentText == null) {
                break missingId;
            }

            id = R.id.whats_included_icons_container;
            LinearLayout whatsIncludedIconsContainer = ViewBindings.findChildViewById(rootView, id);
            if (whatsIncludedIconsContainer == null) {
                break missingId;
            }

            id = R.id.whats_included_info_title;
            TextView whatsIncludedInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (whatsIncludedInfoTitle == null) {
                break missingId;
            }

            return new WhatIncludedBinding(
                    (LinearLayout) rootView,
                    genericContentText,
                    whatsIncludedIconsContainer,
                    whatsIncludedInfoTitle);
        }
        // Reached only through a break, so the resource name is that of the first child found
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
