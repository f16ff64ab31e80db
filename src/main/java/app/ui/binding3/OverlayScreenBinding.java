/*
 * Assembles a screen from a ConstraintLayout root, a ContentLoadingProgressWithOverlay, a
 * CoordinatorLayout and two nested bindings. The toolbar field is typed DualEmptyStateBinding and
 * the footer field ToolbarBinding2, so go by those declared types when reaching their views. Every
 * reference is set once by the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class OverlayScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressWithOverlay progress;

  @NonNull
  public final DualEmptyStateBinding toolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ToolbarBinding2 footer;

  public OverlayScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ContentLoadingProgressWithOverlay progress,
      @NonNull final DualEmptyStateBinding toolbar,
      @NonNull final CoordinatorLayout coordinator, @NonNull final ToolbarBinding2 footer) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
