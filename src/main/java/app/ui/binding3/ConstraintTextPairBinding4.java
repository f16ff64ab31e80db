/*
 * Keeps a ConstraintLayout root with subtitle and title TextViews, set once in the constructor and
 * exposed as public final fields; getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments run subtitle then title, matching the field order. Both are TextView, so a swap
   * goes unnoticed at compile time.
   */
  public ConstraintTextPairBinding4(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView subtitleText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
