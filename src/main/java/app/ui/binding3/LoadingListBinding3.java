/*
 * Holds a ConstraintLayout root with a ContentLoadingProgressWithOverlay and a TuiRecyclerView, so
 * one binding reaches both the loading indicator and the list beside it. The constructor stores
 * them once and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class LoadingListBinding3 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ContentLoadingProgressWithOverlay progress;

    @NonNull public final TuiRecyclerView recyclerView;

    public LoadingListBinding3(@NonNull ConstraintLayout rootView,
            @NonNull ContentLoadingProgressWithOverlay progress,
            @NonNull TuiRecyclerView recyclerView) {
        this.rootView = rootView;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
