/*
 * Wraps a LinearLayout and its two TextViews so callers can reach them as fields. The static bind
 * looks up each child by id under a given root and records which id it is looking for. It then
 * either builds the binding or throws an exception naming the first id that was not found.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class AncillaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public AncillaryBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView description,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AncillaryBinding bind(@NonNull final View view) {
    // Holds the id of the lookup in progress. Each step sets it before searching, so the error
    // after the block can name the missing child.
    int id;
    missingId: {
      id = R.id.ancillary_description;
      final TextView description = ViewBindings.findChildViewById(view, R.id.ancillary_description);
      if (description == null) {
        break missingId;
      }

      id = R.id.ancillary_title;
      final TextView title = ViewBindings.findChildViewById(view, R.id.ancillary_title);
      if (title == null) {
        break missingId;
      }

      return new AncillaryBinding((LinearLayout) view, description, title);
    }

    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
