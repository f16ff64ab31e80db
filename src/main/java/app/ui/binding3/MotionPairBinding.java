/*
 * Holds a MotionLayout root and a motionLayout field, with motionContent set from that field
 * instead of from its own argument.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class MotionPairBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  /** The same layout, under the name the onboarding screen reads it by. */
  @NonNull
  public final MotionLayout motionContent;

  public MotionPairBinding(@NonNull final MotionLayout rootView,
      @NonNull final MotionLayout motionLayout) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    // Because of this assignment the two fields always point at one object. A transition started
    // through either field therefore runs on the same layout.
    this.motionContent = motionLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
