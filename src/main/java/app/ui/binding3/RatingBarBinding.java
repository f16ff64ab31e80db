/*
 * Holds a root View and four nested ItemCellBinding instances, first through fourth, passed to the
 * constructor in that order. rootView is typed as a plain View, so layout-specific calls need a
 * cast. Each cell's own views are reached through its binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RatingBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ItemCellBinding first;

  @NonNull
  public final ItemCellBinding second;

  @NonNull
  public final ItemCellBinding third;

  @NonNull
  public final ItemCellBinding fourth;

  public RatingBarBinding(@NonNull final View rootView, @NonNull final ItemCellBinding first,
      @NonNull final ItemCellBinding second, @NonNull final ItemCellBinding third,
      @NonNull final ItemCellBinding fourth) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
