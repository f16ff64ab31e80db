/*
 * Holds a list, a progress bar and a plain overlay view under a constraint root, each set once in
 * the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * ContentLoadingProgressBar's show and hide respect minimum delays, which avoids a brief
     * flicker on quick loads.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TuiRecyclerView recyclerView;

    /**
     * Typed only as View, so just general view features such as visibility, background and click
     * handling are available without a cast.
     */
    @NonNull
    public final View emptyOverlay;

    public RecyclerLoadingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TuiRecyclerView recyclerView,
            @NonNull View emptyOverlay
    ) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyOverlay = emptyOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
