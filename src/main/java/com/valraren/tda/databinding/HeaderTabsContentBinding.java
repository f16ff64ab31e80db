/*
 * Binds the header-tabs content layout, which has two text views, a frame and a recycler list.
 * bind checks the four ids in declaration order and builds the binding only when all of them
 * resolve. Any gap ends in a single NullPointerException for the id that stopped the walk.
 * HeaderTabsFragmentBinding reuses this class and binds it against an included child view rather
 * than a whole inflated layout.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.header_tabs_content; bind looks its views up by id under the root.
 */
public final class HeaderTabsContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView tvTitle;

    /**
     * A plain FrameLayout under R.id.fl_carousel_placeholder. This binding only keeps the
     * reference and adds no children to it.
     */
    @NonNull
    public final FrameLayout flCarouselPlaceholder;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    /**
     * header and tvTitle are both TextView parameters, so passing them in swapped order would
     * still compile. Keep the argument order in line with the field names.
     */
    public HeaderTabsContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView header,
            @NonNull TextView tvTitle,
            @NonNull FrameLayout flCarouselPlaceholder,
            @NonNull TuiRecyclerView baseRecyclerList) {
        this.rootView = rootView;
        this.header = header;
        this.tvTitle = tvTitle;
        this.flCarouselPlaceholder = flCarouselPlaceholder;
        this.baseRecyclerList = baseRecyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView may be a freshly inflated root or the child found by HeaderTabsFragmentBinding. In
     * both cases it must be a ConstraintLayout for the cast below to succeed.
     */
    @NonNull
    public static HeaderTabsContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Example: if header and tv_title exist but fl_carousel_placeholder does not, id
            // equals R.id.fl_carousel_placeholder at the break and the error names that entry.
            // base_recycler_list is then never searched.
            id = R.id.fl_carousel_placeholder;
            FrameLayout flCarouselPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flCarouselPlaceholder == null) {
                break missingId;
            }

            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            return new HeaderTabsContentBinding(
                    (ConstraintLayout) rootView,
                    header,
                    tvTitle,
                    flCarouselPlaceholder,
                    baseRecyclerList);
        }
        // Only a break from the block above reaches this line, so the name always belongs to a
        // lookup made in this method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
