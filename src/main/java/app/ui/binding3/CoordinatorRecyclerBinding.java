/*
 * Holds a CoordinatorLayout root with a TuiRecyclerView, a FrameLayout and a TextView, each passed
 * to the constructor. The class only keeps references: it neither configures the list nor finds
 * the views, and getRoot returns the coordinator.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  @NonNull

  public final TuiRecyclerView recyclerView;
  @NonNull

  public final FrameLayout contentFrame;
  @NonNull

  public final TextView textView;

  /**
   * Arguments go in the order root, recycler, frame, text; because the four types all differ, a
   * swapped call does not compile.
   */
  public CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TuiRecyclerView recyclerView, @NonNull FrameLayout contentFrame,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
