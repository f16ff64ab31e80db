/*
 * Binds a screen rooted in a ConstraintLayout that carries a TuiRecyclerView list and an
 * EmptyStateView. Both are final references set by the constructor. This class never switches
 * between the list and the empty state, so whatever shows or hides them must use these fields.
 * getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView list;

  @NonNull
  public final EmptyStateView emptyState;

  public ListScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TuiRecyclerView list, @NonNull final EmptyStateView emptyState) {
    this.rootView = rootView;
    this.list = list;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
