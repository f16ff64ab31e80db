/*
 * Holds three ValidatableTextInputLayouts and three TextInputEditTexts under a ConstraintLayout
 * root. Each layout field is declared right before the edit text of the same ordinal, and the
 * constructor takes them in the same layout-then-input order. Nothing here looks views up, so the
 * caller passes all seven.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

public final class ValidatedInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ValidatableTextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final ValidatableTextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final ValidatableTextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  /**
   * All layouts share one type and all inputs another, so a misordered call compiles. Matching
   * argument names to field names is the only guard.
   */
  public ValidatedInputFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ValidatableTextInputLayout firstInputLayout,
      @NonNull TextInputEditText firstInput,
      @NonNull ValidatableTextInputLayout secondInputLayout,
      @NonNull TextInputEditText secondInput,
      @NonNull ValidatableTextInputLayout thirdInputLayout,
      @NonNull TextInputEditText thirdInput) {
    this.rootLayout = rootLayout;
    this.firstInputLayout = firstInputLayout;
    this.firstInput = firstInput;
    this.secondInputLayout = secondInputLayout;
    this.secondInput = secondInput;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
