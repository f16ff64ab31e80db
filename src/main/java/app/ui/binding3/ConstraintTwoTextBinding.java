/*
 * Keeps a ConstraintLayout root with title and subtitle TextViews and a divider, all given to the
 * constructor. getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Has the plain View type, so only methods of View itself are available through this field
   * without a cast.
   */
  @NonNull
  public final View divider;

  public ConstraintTwoTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText,
      @NonNull final TextView subtitleText,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
