/*
 * Wraps a CoordinatorLayout root and one TuiRecyclerView passed to the constructor. getRoot
 * returns the CoordinatorLayout, and the list is reached only through the recyclerView field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorRecyclerBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  public CoordinatorRecyclerBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
