/*
 * Keeps a coordinator root with a nested button-pair header binding, a TuiRecyclerView list, a
 * constraint content area and a ContentLoadingProgressBar. All five references come in through the
 * constructor and stay fixed. getRoot hands back the coordinator root for attaching the layout,
 * while the header's own views are reached through its nested binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

// Connects a header, a list, the main content and a progress bar.
public final class CoordinatorRefreshBinding implements ViewBinding {
    // Coordinator root wrapper.
    @NonNull public final CoordinatorLayout root;

    @NonNull public final ButtonPairBinding2 header;
    @NonNull public final TuiRecyclerView list;
    @NonNull public final ConstraintLayout content;
    @NonNull public final ContentLoadingProgressBar progress;

    // Stores all list components.
    public CoordinatorRefreshBinding(
            @NonNull CoordinatorLayout root,
            @NonNull ButtonPairBinding2 header,
            @NonNull TuiRecyclerView list,
            @NonNull ConstraintLayout content,
            @NonNull ContentLoadingProgressBar progress) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.content = content;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
