/*
 * Pairs a ConstraintLayout root with the single MaterialButton inside it; the constructor takes
 * both views already found, and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  public ButtonBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton button) {
    this.rootLayout = rootLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer layout, not the button, as the view to attach.
    return rootLayout;
  }
}
