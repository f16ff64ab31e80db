/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes only that root through
 * getRoot. The static bind method walks five required child ids in a fixed order and either builds
 * the binding around the root or throws, naming the first id it could not find. The constructor
 * does no checking of its own.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class BottomContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BottomContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomContentBinding bind(@NonNull View rootView) {
    // The child views are only checked for presence; none of them is kept.
    int id;
    // Each step stores its id in id before the lookup, so breaking out of this block leaves id on
    // exactly the view that was missing; e.g. if guideline is absent, the message names
    // R.id.guideline and the two later ids are never looked up.
    missingId: {
      id = R.id.bottomContent;
      TextView bottomContent = ViewBindings.findChildViewById(rootView, R.id.bottomContent);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottom_view_container;
      ConstraintLayout bottomViewContainer = ViewBindings.findChildViewById(rootView,
          R.id.bottom_view_container);
      if (bottomViewContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.topContent;
      TextView topContent = ViewBindings.findChildViewById(rootView, R.id.topContent);
      if (topContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new BottomContentBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
