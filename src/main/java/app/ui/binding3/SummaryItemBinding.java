/*
 * Holds a summary layout under a ConstraintLayout root: four MaterialTextViews, a ConstraintLayout
 * Group, a recycler view, a plain overlay View, and two nested bindings
 * (ComplaintsUploadButtonBinding and ButtonPairBinding2). The constructor only stores each
 * reference, so the caller must already have found every view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class SummaryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComplaintsUploadButtonBinding summaryBinding;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final ButtonPairBinding2 actionBinding;
    @NonNull
    public final MaterialTextView footerText;
    /**
     * A Group applies its visibility to every view it references, so changing contentGroup's
     * visibility overrides visibility set directly on those member views.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TuiRecyclerView itemList;
    @NonNull
    public final View overlay;

    /**
     * Four MaterialTextView parameters share one type, so their order alone decides which field
     * holds which view, and a swap still compiles.
     */
    public SummaryItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComplaintsUploadButtonBinding summaryBinding,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView priceText,
            @NonNull ButtonPairBinding2 actionBinding,
            @NonNull MaterialTextView footerText,
            @NonNull Group contentGroup,
            @NonNull TuiRecyclerView itemList,
            @NonNull View overlay) {
        this.rootLayout = rootLayout;
        this.summaryBinding = summaryBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionBinding = actionBinding;
        this.footerText = footerText;
        this.contentGroup = contentGroup;
        this.itemList = itemList;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
