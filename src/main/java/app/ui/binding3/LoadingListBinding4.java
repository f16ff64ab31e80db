/*
 * Holds a list screen under a ConstraintLayout root. It keeps a TuiRecyclerView for the items, an
 * EmptyStateView and a ContentLoadingProgressWithOverlay, all passed to the constructor with no
 * lookup of its own.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class LoadingListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final TuiRecyclerView recyclerList;

  @NonNull
  public final ContentLoadingProgressWithOverlay progressOverlay;

  /**
   * progressOverlay is the second argument but is assigned last. The three child arguments have
   * distinct types, so a wrong order is caught at compile time.
   */
  public LoadingListBinding4(@NonNull final ConstraintLayout rootView,
      @NonNull final ContentLoadingProgressWithOverlay progressOverlay,
      @NonNull final EmptyStateView emptyStateView,
      @NonNull final TuiRecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.recyclerList = recyclerList;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
