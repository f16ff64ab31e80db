/*
 * Binds an input row: a root of plain View type, an AppCompatEditText for entry and a TextView
 * named inputError, all set by the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final TextView inputError;

  /**
   * Because rootView is typed as View, any kind of view may serve as the root.
   */
  public EditTextBinding2(@NonNull final View rootView,
      @NonNull final AppCompatEditText inputEdit, @NonNull final TextView inputError) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.inputError = inputError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
