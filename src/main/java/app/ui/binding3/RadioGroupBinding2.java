/*
 * Holds a RadioGroup and its title TextView under a ConstraintLayout root; the constructor stores
 * the three references and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Selection state lives in the RadioGroup itself; this holder keeps only the reference.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleText;

  public RadioGroupBinding2(@NonNull ConstraintLayout rootLayout, @NonNull RadioGroup radioGroup,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
