/*
 * Binds a ConstraintLayout root together with a second ConstraintLayout named rootLayout, a
 * NestedScrollView, a nested DualContainerBinding named item and a
 * ContentLoadingProgressWithOverlay.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ScrollOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DualContainerBinding item;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ContentLoadingProgressWithOverlay progressOverlay;

  /**
   * rootView and rootLayout share a type, so the constructor cannot tell them apart. Passing the
   * same layout for both is allowed and makes the two fields refer to one object.
   */
  public ScrollOverlayBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ContentLoadingProgressWithOverlay progressOverlay,
      @NonNull final DualContainerBinding item, @NonNull final ConstraintLayout rootLayout,
      @NonNull final NestedScrollView scrollView) {
    this.rootView = rootView;
    this.item = item;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
