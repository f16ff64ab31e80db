/*
 * Gives typed access to a ConstraintLayout form holding five TextInputEditTexts, five
 * ValidatableTextInputLayouts, a DateInputPickerView with a label text, and three hint texts. The
 * constructor copies every argument into a public final field and getRoot returns the outer
 * layout. No lookup code is present, so whoever builds the binding must supply all sixteen views.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;
import com.valraren.tda.landetec.ui.views.datepicker.DateInputPickerView;

public final class DateInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final ValidatableTextInputLayout firstInputLayout;

  @NonNull
  public final DateInputPickerView datePicker;

  @NonNull
  public final TextView dateLabelView;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final ValidatableTextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final ValidatableTextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final ValidatableTextInputLayout fourthInputLayout;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final ValidatableTextInputLayout fifthInputLayout;

  /**
   * The three hint text views are the last three constructor arguments, after fifthInputLayout.
   */
  @NonNull
  public final TextView firstHintView;

  @NonNull
  public final TextView secondHintView;

  @NonNull
  public final TextView thirdHintView;

  /**
   * Arguments alternate between each edit text and the layout named to match it, with the date
   * picker and its label placed between the first and second pairs. Many arguments share a type,
   * so a shifted argument still compiles; callers must match arguments by name.
   */
  public DateInputFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextInputEditText firstInput,
      @NonNull ValidatableTextInputLayout firstInputLayout,
      @NonNull DateInputPickerView datePicker,
      @NonNull TextView dateLabelView,
      @NonNull TextInputEditText secondInput,
      @NonNull ValidatableTextInputLayout secondInputLayout,
      @NonNull TextInputEditText thirdInput,
      @NonNull ValidatableTextInputLayout thirdInputLayout,
      @NonNull TextInputEditText fourthInput,
      @NonNull ValidatableTextInputLayout fourthInputLayout,
      @NonNull TextInputEditText fifthInput,
      @NonNull ValidatableTextInputLayout fifthInputLayout, @NonNull TextView firstHintView,
      @NonNull TextView secondHintView, @NonNull TextView thirdHintView) {
    this.rootLayout = rootLayout;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.datePicker = datePicker;
    this.dateLabelView = dateLabelView;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInput = fourthInput;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthInput = fifthInput;
    this.fifthInputLayout = fifthInputLayout;
    this.firstHintView = firstHintView;
    this.secondHintView = secondHintView;
    this.thirdHintView = thirdHintView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
