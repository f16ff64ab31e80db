/*
 * Binds a ConstraintLayout holding a TextInputEditText and a ValidatableTextInputLayout, both
 * found by resource id. bind looks up the two children in order and gives up at the first one
 * missing, so a binding is never built with a gap. When both are found, it casts the root and
 * returns the binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ValidatableTextInputLayout layout;

  public InputBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextInputEditText input, @NonNull final ValidatableTextInputLayout layout) {
    this.rootView = rootView;
    this.input = input;
    this.layout = layout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // Looks up the required children; fails with the id of the first one missing.
    int id;
    // The labelled block lets either failed lookup jump past the return to the shared error path.
    // Meanwhile id keeps whichever id was tried last.
    missingId: {
      id = R.id.text_input_edit_text;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      ValidatableTextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new InputBinding((ConstraintLayout) rootView, input, layout);
    }
    // Example: if the edit text is found but the layout is not, id still holds
    // R.id.text_input_layout. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
