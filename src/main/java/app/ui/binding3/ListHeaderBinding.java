/*
 * Holds a ConstraintLayout with a title TextView and a RecyclerView list. The binding does nothing
 * to list beyond storing it, so giving it an adapter or layout manager is up to the caller.
 * getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  public ListHeaderBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView title,
      @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
