/*
 * Holds the views of a search form: where-to and when fields, a progress bar, action and search
 * buttons, a clear button and a titled RecyclerView, all inside a NestedScrollView root. bind
 * passes one find call per id straight into the constructor. Java evaluates those arguments left
 * to right, so the first missing id in argument order is the one reported. find is the single
 * lookup helper and turns a missing view into a NullPointerException that names the id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.excursion_search_fragment; bind looks its views up by id under the
 * root and fails with a NullPointerException naming the first missing one.
 */
public final class ExcursionSearchFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout whereToLayout;

    @NonNull
    public final TextView whereToLabel;

    @NonNull
    public final TextView whereToHint;

    @NonNull
    public final TextView whereToValue;

    @NonNull
    public final ImageView whereToIcon;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final LinearLayout whenLayout;

    @NonNull
    public final TextView whenLabel;

    @NonNull
    public final TextView whenValue;

    @NonNull
    public final MaterialButton searchButton;

    /**
     * A nested binding built from the clear_button view; that view becomes the nested binding's
     * root, which its own bind casts to FrameLayout.
     */
    @NonNull
    public final ExcursionSearchTransparentButtonBinding clearButton;

    @NonNull
    public final TextView recentViewedExcursionsTitle;

    @NonNull
    public final RecyclerView recentViewedExcursionsList;

    public ExcursionSearchFragmentBinding(
            @NonNull NestedScrollView rootView,
            @NonNull MaterialButton actionButton,
            @NonNull ConstraintLayout whereToLayout,
            @NonNull TextView whereToLabel,
            @NonNull TextView whereToHint,
            @NonNull TextView whereToValue,
            @NonNull ImageView whereToIcon,
            @NonNull ContentLoadingProgressBar progress,
            @NonNull LinearLayout whenLayout,
            @NonNull TextView whenLabel,
            @NonNull TextView whenValue,
            @NonNull MaterialButton searchButton,
            @NonNull ExcursionSearchTransparentButtonBinding clearButton,
            @NonNull TextView recentViewedExcursionsTitle,
            @NonNull RecyclerView recentViewedExcursionsList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.whereToLayout = whereToLayout;
        this.whereToLabel = whereToLabel;
        this.whereToHint = whereToHint;
        this.whereToValue = whereToValue;
        this.whereToIcon = whereToIcon;
        this.progress = progress;
        this.whenLayout = whenLayout;
        this.whenLabel = whenLabel;
        this.whenValue = whenValue;
        this.searchButton = searchButton;
        this.clearButton = clearButton;
        this.recentViewedExcursionsTitle = recentViewedExcursionsTitle;
        this.recentViewedExcursionsList = recentViewedExcursionsList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionSearchFragmentBinding bind(@NonNull View rootView) {
        // The NestedScrollView cast is the first argument, so a root of another type throws
        // ClassCastException before any lookup runs. For clear_button, find is inferred as
        // returning View, and the nested bind then requires transparent_button inside it; a
        // missing inner button is reported by the nested bind, not by find.
        return new ExcursionSearchFragmentBinding(
                (NestedScrollView) rootView,
                find(rootView, R.id.action_button),
                find(rootView, R.id.where_to_layout),
                find(rootView, R.id.where_to_label),
                find(rootView, R.id.where_to_hint),
                find(rootView, R.id.where_to_value),
                find(rootView, R.id.where_to_icon),
                find(rootView, R.id.progress),
                find(rootView, R.id.when_layout),
                find(rootView, R.id.when_label),
                find(rootView, R.id.when_value),
                find(rootView, R.id.search_button),
                ExcursionSearchTransparentButtonBinding.bind(find(rootView, R.id.clear_button)),
                find(rootView, R.id.recent_viewed_excursions_title),
                find(rootView, R.id.recent_viewed_excursions_list));
    }

    /**
     * Uses View.findViewById, which searches rootView and its descendants and also matches
     * rootView itself if it carries the id.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    private static <T extends View> T find(@NonNull View rootView, @IdRes int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName runs only on this failure path, so a successful bind never resolves
            // names.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // T is erased, so this cast does no runtime check inside find; a view of the wrong class
        // throws ClassCastException at the call in bind, where the result is used as the parameter
        // type.
        return (T) view;
    }
}
