/*
 * Holds two text inputs under a root typed as plain View. Each input is a TextInputEditText paired
 * with its ValidatableTextInputLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final ValidatableTextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final ValidatableTextInputLayout secondInputLayout;

  /**
   * Each edit text and its layout appear together, first pair then second pair. The two edit texts
   * share a type, as do the two layouts, so swapping the first pair with the second compiles.
   */
  public TextInputBinding(@NonNull final View rootView,
      @NonNull final MaterialTextView textView,
      @NonNull final TextInputEditText firstInput,
      @NonNull final ValidatableTextInputLayout firstInputLayout,
      @NonNull final TextInputEditText secondInput,
      @NonNull final ValidatableTextInputLayout secondInputLayout) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
