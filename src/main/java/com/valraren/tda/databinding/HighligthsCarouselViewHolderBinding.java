/*
 * Binds a carousel list item with a title, a subtitle, an inner recycler list, an included button
 * pair and a text link. bind walks five ids through nested null checks. For the included button it
 * builds a ButtonPairBinding from the found view before it looks for the link. The root is a
 * LinearLayout, so getRoot is typed to that.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.highligths_carousel_view_holder; bind looks its views up by id under
 * the root.
 */
public final class HighligthsCarouselViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * A RecyclerView inside this item, found under R.id.nested_recycler_view. It is distinct from
     * whatever list holds the item itself.
     */
    @NonNull
    public final RecyclerView nestedRecyclerView;

    /**
     * Holds the result of ButtonPairBinding.bind on the view under R.id.outlined_button, not that
     * view itself.
     */
    @NonNull
    public final ButtonPairBinding outlinedButton;

    @NonNull
    public final TextView moreLink;

    public HighligthsCarouselViewHolderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull RecyclerView nestedRecyclerView,
            @NonNull ButtonPairBinding outlinedButton,
            @NonNull TextView moreLink) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.nestedRecyclerView = nestedRecyclerView;
        this.outlinedButton = outlinedButton;
        this.moreLink = moreLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first required view that is missing.
     */
    @NonNull
    public static HighligthsCarouselViewHolderBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. When a check fails, the nested ifs fall through with id
        // still naming that lookup.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.nested_recycler_view;
                RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (nestedRecyclerView != null) {
                    id = R.id.outlined_button;
                    View outlinedButton = ViewBindings.findChildViewById(rootView, id);
                    if (outlinedButton != null) {
                        // This runs before more_link is checked. If ButtonPairBinding.bind throws,
                        // that exception leaves this method in place of the missing-view message
                        // built below.
                        ButtonPairBinding outlinedButtonBinding = ButtonPairBinding.bind(outlinedButton);
                        id = R.id.more_link;
                        TextView moreLink = ViewBindings.findChildViewById(rootView, id);
                        if (moreLink != null) {
                            // Reached only when all five lookups passed. The LinearLayout cast
                            // throws ClassCastException for other root types.
                            return new HighligthsCarouselViewHolderBinding((LinearLayout) rootView,
                                    title, subtitle, nestedRecyclerView, outlinedButtonBinding, moreLink);
                        }
                    }
                }
            }
        }
        // Example: a layout without more_link gets through the first four checks, leaves id set to
        // R.id.more_link, and the exception names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
