/*
 * Pairs a ConstraintLayout root with a TuiRecyclerView; getRoot returns the layout, and the list
 * is read through the recyclerView field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * Stores the two arguments as given, performing no lookup or null check.
   */
  public RecyclerBinding3(@NonNull ConstraintLayout rootView,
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
