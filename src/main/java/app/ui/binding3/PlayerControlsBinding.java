/*
 * Holds a PlayerView, a LinearLayout named controlsLayout and two buttons under a ConstraintLayout
 * root, which getRoot returns. The constructor stores each argument unchanged, and there is no
 * inflate or bind method.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * primaryButton and secondaryButton share the Button type, so passing them in swapped order
   * compiles but wires each field to the other button.
   */
  public PlayerControlsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PlayerView playerView, @NonNull LinearLayout controlsLayout,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootLayout = rootLayout;
    this.playerView = playerView;
    this.controlsLayout = controlsLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
