/*
 * Binds a search-nearby row: a ConstraintLayout root with a label TextView, a location ImageView
 * and a ProgressBar. bind finds the three children by id, in order, inside a labeled block. A null
 * result breaks out with id still naming the failed lookup. The code after the block then throws
 * NullPointerException with that resource name.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class SearchNearbyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ProgressBar progressBar;

  public SearchNearbyBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView labelText, @NonNull final ImageView locationIcon,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.locationIcon = locationIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNearbyBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.search_nearby_label;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.search_nearby_location;
      final ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }
      id = R.id.search_nearby_progress;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root is cast only after all three children are found, so a root of the wrong type is
      // reported only once the children exist.
      return new SearchNearbyBinding((ConstraintLayout) rootView, labelText, locationIcon, progressBar);
    }
    final String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
