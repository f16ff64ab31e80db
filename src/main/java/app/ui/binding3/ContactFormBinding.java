/*
 * Ties a LinearLayout root to a mix of plain views and three nested bindings: DualButtonBindingK
 * as buttons, ImagePairBinding as inputGroup and ButtonPairBinding2 as footer. The nested bindings
 * are stored whole, so their widgets are reached through those objects and not through this class.
 * No lookup happens here; the constructor only copies its eight arguments into final fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContactFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DualButtonBindingK buttons;

  @NonNull
  public final ImagePairBinding inputGroup;

  /**
   * editText and inputLayout are separate fields with different declared types, so text calls go
   * through editText and TextInputLayout calls through inputLayout.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ButtonPairBinding2 footer;

  public ContactFormBinding(@NonNull final LinearLayout rootView,
      @NonNull final DualButtonBindingK buttons, @NonNull final ImagePairBinding inputGroup,
      @NonNull final TextInputEditText editText, @NonNull final TextInputLayout inputLayout,
      @NonNull final TextView labelOne, @NonNull final TextView labelTwo,
      @NonNull final ButtonPairBinding2 footer) {
    this.rootView = rootView;
    // A binding object, not a view; its root view is reached through its own getRoot.
    this.buttons = buttons;
    this.inputGroup = inputGroup;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
