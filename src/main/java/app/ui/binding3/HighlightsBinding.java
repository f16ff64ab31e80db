/*
 * Holds the views of a highlights section under an outer ConstraintLayout: a TuiRecyclerView, a
 * HighlightsBackgroundView, the emptyText view and an inner ConstraintLayout. The constructor sets
 * each of them once, and getRoot returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundView;

public final class HighlightsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;
    @NonNull
    public final HighlightsBackgroundView backgroundView;
    @NonNull
    public final AppCompatTextView emptyText;
    /**
     * contentLayout and rootLayout are both ConstraintLayouts, but only rootLayout is returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The two ConstraintLayout parameters come first and last, and passing them in swapped order
     * would still compile.
     */
    public HighlightsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TuiRecyclerView recyclerView, @NonNull HighlightsBackgroundView backgroundView, @NonNull AppCompatTextView emptyText, @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.backgroundView = backgroundView;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
