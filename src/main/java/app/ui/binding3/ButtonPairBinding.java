/*
 * Wraps one MaterialButton as a view binding whose root, primary and secondary fields can all
 * point at that one button. bind casts the view it is given directly, so that view must itself be
 * the button and not a parent holding it.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton primary;

  /** The same button, under the name the onboarding screen reads its back and next buttons by. */
  @NonNull
  public final MaterialButton secondary;

  public ButtonPairBinding(@NonNull final MaterialButton rootView,
      @NonNull final MaterialButton primary) {
    this.rootView = rootView;
    this.primary = primary;
    // Copied from primary rather than taken as an argument, so secondary is always the same object
    // as primary, and a change made through either field shows on both.
    this.secondary = primary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // A view that is not a MaterialButton throws ClassCastException here, before any binding is
    // built.
    MaterialButton primary = (MaterialButton) rootView;

    return new ButtonPairBinding(primary, primary);
  }
}
