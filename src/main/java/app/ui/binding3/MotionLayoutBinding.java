/*
 * Wraps a MotionLayout root and exposes a second MotionLayout under two fields.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class MotionLayoutBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MotionLayout rootLayout;

  /** The same layout, under the name the onboarding screen reads it by. */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * rootLayout is copied into motionLayout, so those two fields always hold the same object.
   * rootView comes from its own argument and may differ.
   */
  public MotionLayoutBinding(@NonNull final MotionLayout rootView,
      @NonNull final MotionLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.motionLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
