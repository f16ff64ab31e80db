/*
 * Pairs a ConstraintLayout root and one TextView with a nested ButtonPairBinding, all passed in
 * ready-made. getRoot returns the ConstraintLayout, not the nested binding's root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Nested binding for an included layout. Its own views are reached through this field.
   */
  @NonNull
  public final ButtonPairBinding statusBinding;

  public ConstraintTextStatusBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView text,
      @NonNull final ButtonPairBinding statusBinding) {
    this.rootView = rootView;
    this.text = text;
    this.statusBinding = statusBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
