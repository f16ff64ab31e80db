/*
 * Binds a fragment layout with a search toolbar, a bubbles list, a destinations list, two divider
 * views and a limit-reached text. bind looks up six ids below the root in a fixed order and binds
 * the app bar include through SearchToolbarBinding. It returns only when every lookup succeeded;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.SearchToolbarBinding;
import com.valraren.tda.R;

/**
 * View binding for R.layout.zende_ra_velri_nia_fragment; bind looks its views up by id under the root.
 */
public final class ZendeRaVelriNiaFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A binding, not a view; its root is the view under R.id.app_bar, the same id that
     * ZendeRaFragmentDorveVanBinding uses for a different include type.
     */
    @NonNull
    public final SearchToolbarBinding appBar;

    @NonNull
    public final RecyclerView bubblesList;

    /**
     * Typed as plain View, so any view class works for the two dividers; bind assigns them without
     * narrowing.
     */
    @NonNull
    public final View bubblesListDivider;

    @NonNull
    public final RecyclerView destinationsList;

    @NonNull
    public final View limitReachedDivider;

    @NonNull
    public final TextView limitReachedText;

    public ZendeRaVelriNiaFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SearchToolbarBinding appBar,
            @NonNull RecyclerView bubblesList,
            @NonNull View bubblesListDivider,
            @NonNull RecyclerView destinationsList,
            @NonNull View limitReachedDivider,
            @NonNull TextView limitReachedText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bubblesList = bubblesList;
        this.bubblesListDivider = bubblesListDivider;
        this.destinationsList = destinationsList;
        this.limitReachedDivider = limitReachedDivider;
        this.limitReachedText = limitReachedText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaVelriNiaFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The app bar is checked first, then the lists and dividers, with limit_reached_text last;
        // only the first absent one reaches the error.
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // Whatever SearchToolbarBinding.bind throws leaves this method before bubbles_list is
            // looked up.
            SearchToolbarBinding binding_appBar = SearchToolbarBinding.bind(appBar);

            id = R.id.bubbles_list;
            RecyclerView bubblesList = ViewBindings.findChildViewById(rootView, id);
            if (bubblesList == null) {
                break missingId;
            }

            id = R.id.bubbles_list_divider;
            View bubblesListDivider = ViewBindings.findChildViewById(rootView, id);
            if (bubblesListDivider == null) {
                break missingId;
            }

            id = R.id.destinations_list;
            RecyclerView destinationsList = ViewBindings.findChildViewById(rootView, id);
            if (destinationsList == null) {
                break missingId;
            }

            id = R.id.limit_reached_divider;
            View limitReachedDivider = ViewBindings.findChildViewById(rootView, id);
            if (limitReachedDivider == null) {
                break missingId;
            }

            id = R.id.limit_reached_text;
            TextView limitReachedText = ViewBindings.findChildViewById(rootView, id);
            if (limitReachedText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all six lookups passed.
            return new ZendeRaVelriNiaFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_appBar,
                    bubblesList,
                    bubblesListDivider,
                    destinationsList,
                    limitReachedDivider,
                    limitReachedText);
        }
        // For example, with R.id.limit_reached_divider missing, the message ends with
        // "id/limit_reached_divider" and limit_reached_text is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
