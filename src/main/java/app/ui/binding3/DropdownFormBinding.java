/*
 * Holds a ConstraintLayout root with an AutoCompleteTextView, a TextInputLayout and a hint text
 * view, all supplied by the constructor. The input and the layout are separate fields, so callers
 * can reach both the editable text and the Material layout. getRoot returns the constraint layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AutoCompleteTextView dropdownInput;
  @NonNull

  public final TextInputLayout dropdownLayout;
  @NonNull

  public final TextView hintText;

  public DropdownFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView dropdownInput, @NonNull TextInputLayout dropdownLayout,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.dropdownInput = dropdownInput;
    this.dropdownLayout = dropdownLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
