/*
 * Binds the highlights swipe content, which has a recycler list, a custom background view, a text
 * view and a title-and-logo container. bind resolves the four ids in that order and breaks out at
 * the first one not found; the constructor only stores the results. HighlightsFragmentBinding.bind
 * calls this bind on its included view, so a failure here surfaces while that outer bind is
 * running.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundView;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.highlights_swipe_content; bind looks its views up by id under the root.
 */
public final class HighlightsSwipeContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * HeaderTabsContentBinding also uses the id name base_recycler_list. Each bind searches only
     * under the root it is given, so the two lookups stay separate.
     */
    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    @NonNull
    public final HighlightsBackgroundView highlightsBackground;

    @NonNull
    public final AppCompatTextView holidayText;

    /**
     * A ConstraintLayout child, separate from rootView. Both have the same type, but only this one
     * is found under R.id.title_and_logo_container.
     */
    @NonNull
    public final ConstraintLayout titleAndLogoContainer;

    public HighlightsSwipeContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView baseRecyclerList,
            @NonNull HighlightsBackgroundView highlightsBackground,
            @NonNull AppCompatTextView holidayText,
            @NonNull ConstraintLayout titleAndLogoContainer) {
        this.rootView = rootView;
        this.baseRecyclerList = baseRecyclerList;
        this.highlightsBackground = highlightsBackground;
        this.holidayText = holidayText;
        this.titleAndLogoContainer = titleAndLogoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, whether it is an inflated root or the view
     * HighlightsFragmentBinding found under R.id.included_swipe.
     */
    @NonNull
    public static HighlightsSwipeContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            id = R.id.highlights_background;
            HighlightsBackgroundView highlightsBackground = ViewBindings.findChildViewById(rootView, id);
            if (highlightsBackground == null) {
                break missingId;
            }

            id = R.id.holiday_text;
            AppCompatTextView holidayText = ViewBindings.findChildViewById(rootView, id);
            if (holidayText == null) {
                break missingId;
            }

            // Last check: reaching it means the first three views were found. A miss here makes
            // the message name title_and_logo_container.
            id = R.id.title_and_logo_container;
            ConstraintLayout titleAndLogoContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleAndLogoContainer == null) {
                break missingId;
            }

            return new HighlightsSwipeContentBinding(
                    (ConstraintLayout) rootView,
                    baseRecyclerList,
                    highlightsBackground,
                    holidayText,
                    titleAndLogoContainer);
        }
        // id still holds the lookup that broke out of the block, so the message names exactly one
        // missing view even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
