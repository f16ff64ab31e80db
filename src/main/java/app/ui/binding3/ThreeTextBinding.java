/*
 * Binds a ConstraintLayout holding label, linked value and value text views plus a separator view.
 * bind checks all four ids under the given root in order and builds the binding only when every
 * one is found.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView linkedValueView;

  @NonNull
  public final TextView valueView;

  public ThreeTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelView,
      @NonNull TextView linkedValueView, @NonNull TextView valueView) {
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.linkedValueView = linkedValueView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View view) {
    // id is assigned before each lookup, so after a break it names the absent view. If label and
    // linked_value exist but separator does not, the exception names separator.
    int id;
    missingId: {
      id = R.id.label;
      TextView labelView = ViewBindings.findChildViewById(view, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.linked_value;
      TextView linkedValueView = ViewBindings.findChildViewById(view, id);
      if (linkedValueView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator must exist for bind to succeed, yet only the three text views are passed to
      // the constructor.
      View separator = ViewBindings.findChildViewById(view, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value;
      TextView valueView = ViewBindings.findChildViewById(view, id);
      if (valueView == null) {
        break missingId;
      }

      return new ThreeTextBinding((ConstraintLayout) view, labelView, linkedValueView, valueView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
