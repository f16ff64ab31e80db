/*
 * Holds a CoordinatorLayout screen with a nested CollapsingHeaderBinding for its app bar, a
 * TuiRecyclerView, a divider View and a ContentLoadingProgressBar. Everything arrives through the
 * constructor and is stored as given. getRoot returns the CoordinatorLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorListBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding. The app bar's inner views are reached through it rather than as fields of this
   * class.
   */
  @NonNull
  public final CollapsingHeaderBinding appBar;

  @NonNull
  public final TuiRecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  public CoordinatorListBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final CollapsingHeaderBinding appBar,
      @NonNull final TuiRecyclerView recyclerView,
      @NonNull final View divider,
      @NonNull final ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
