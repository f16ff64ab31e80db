/*
 * Wraps a ConstraintLayout root around the binding of one included content block, held as
 * LoadingListBinding5; getRoot returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WrapperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding object, not a View.
   */
  @NonNull
  public final LoadingListBinding5 content;

  public WrapperBinding(@NonNull ConstraintLayout rootLayout, @NonNull LoadingListBinding5 content) {
    this.rootLayout = rootLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
