/*
 * Wraps an InputFormBinding and a divider View under a ConstraintLayout root, all supplied by the
 * constructor. getRoot returns this layout, while the form's own root stays reachable through
 * formSection.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final InputFormBinding formSection;
  @NonNull
  public final View dividerView;

  public NestedFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputFormBinding formSection, @NonNull View dividerView) {
    this.rootView = rootView;
    this.formSection = formSection;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
