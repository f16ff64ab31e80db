/*
 * Pairs a CoordinatorLayout root with one TuiRecyclerView. The constructor stores both, getRoot
 * returns the layout, and no inflate or bind helper exists here.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorListBinding4 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TuiRecyclerView list;

  public CoordinatorListBinding4(@NonNull CoordinatorLayout rootLayout,
      @NonNull TuiRecyclerView list) {
    this.rootLayout = rootLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
