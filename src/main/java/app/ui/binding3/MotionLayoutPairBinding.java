/*
 * Holds a MotionLayout root plus a MotionLayout passed in as motionLayout, which is also exposed
 * as secondLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class MotionLayoutPairBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  /** The same layout, under the name the onboarding screen reads it by. */
  @NonNull
  public final MotionLayout secondLayout;

  public MotionLayoutPairBinding(@NonNull final MotionLayout rootView,
      @NonNull final MotionLayout motionLayout) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    // Assigned from the motionLayout argument, so secondLayout and motionLayout always refer to
    // one object, and any change made through one is seen through the other.
    this.secondLayout = motionLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
