/*
 * Holds a ConstraintLayout root and a TuiRecyclerView, both final and set once by the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class PlainRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * Both references are kept exactly as passed; nothing here verifies they belong to the same
   * layout.
   */
  public PlainRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
