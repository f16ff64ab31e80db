/*
 * Holds a list with a RelativeLayout root, a TuiRecyclerView, an EmptyStateView, a
 * ContentLoadingProgressBar and a nested ToolbarBinding2 named baseFooter, all set through the
 * constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

public final class RecyclerStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding2 baseFooter;

  @NonNull
  public final EmptyStateView baseEmptyState;

  @NonNull
  public final ContentLoadingProgressBar baseProgress;

  @NonNull
  public final TuiRecyclerView recycler;

  /**
   * baseFooter is the last argument but is assigned first. Every child argument has a different
   * type, so the compiler rejects a call with the arguments out of order.
   */
  public RecyclerStateBinding(@NonNull final RelativeLayout rootView,
      @NonNull final EmptyStateView baseEmptyState,
      @NonNull final ContentLoadingProgressBar baseProgress,
      @NonNull final TuiRecyclerView recycler, @NonNull final ToolbarBinding2 baseFooter) {
    this.rootView = rootView;
    this.baseFooter = baseFooter;
    this.baseEmptyState = baseEmptyState;
    this.baseProgress = baseProgress;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
