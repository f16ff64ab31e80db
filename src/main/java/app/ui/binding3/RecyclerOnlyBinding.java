/*
 * Pairs a ConstraintLayout root with a single TuiRecyclerView. Both come in through the
 * constructor and getRoot returns the layout; there is no inflate or bind method here.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TuiRecyclerView list;

  public RecyclerOnlyBinding(@NonNull ConstraintLayout rootLayout,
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
