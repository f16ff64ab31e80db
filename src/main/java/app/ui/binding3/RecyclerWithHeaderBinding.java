/*
 * Holds a ConstraintLayout root, a TuiRecyclerView and a header given as a nested
 * ButtonPairBinding2 rather than a view; getRoot returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerWithHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonPairBinding2 headerView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * Each parameter has a different type, so misordering fails to compile; nothing is checked at
   * run time.
   */
  public RecyclerWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPairBinding2 headerView, @NonNull TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
