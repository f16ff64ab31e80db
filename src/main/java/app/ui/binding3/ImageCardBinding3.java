package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two ConstraintLayouts are involved: rootView is the outer one and containerLayout is a separate
 * inner one.
 */
public final class ImageCardBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView labelView;

  /**
   * iconView and arrowView share a type, so swapping them compiles. The same goes for rootView and
   * containerLayout.
   */
  public ImageCardBinding3(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView iconView, @NonNull ImageView arrowView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.containerLayout = containerLayout;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
