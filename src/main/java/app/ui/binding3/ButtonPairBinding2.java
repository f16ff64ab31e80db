package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * getRoot returns firstButton; secondButton is a separate field even though bind fills both with
 * one view.
 */
public final class ButtonPairBinding2 implements ViewBinding {
  @NonNull
  public final MaterialButton firstButton;
  @NonNull

  public final MaterialButton secondButton;
  /** The root button, under the name the screens read it by. */
  @NonNull
  public final MaterialButton primaryButton;

  public ButtonPairBinding2(@NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton) {
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.primaryButton = firstButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstButton;
  }

  /**
   * Throws ClassCastException if rootView is not a MaterialButton; no child lookup happens.
   */
  @NonNull
  public static ButtonPairBinding2 bind(@NonNull View rootView) {
    // The root view is itself the button, so both fields hold the same view.
    MaterialButton firstButton = (MaterialButton) rootView;

    return new ButtonPairBinding2(firstButton, firstButton);
  }
}
