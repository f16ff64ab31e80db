/*
 * Holds a check box and a text label together with the ConstraintLayout that contains them, and
 * returns that layout as the binding's root. The constructor only stores the three references it
 * is given.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView labelView;

  public CheckBoxLabelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView labelView) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
