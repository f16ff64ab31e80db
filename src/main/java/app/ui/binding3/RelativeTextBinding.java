/*
 * Binds a RelativeLayout row with two TextViews looked up by id, title and subtitle. bind checks
 * them one after another through nested ifs, so the second lookup runs only when the first
 * succeeds. Any failure falls through to a single throw at the end.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class RelativeTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public RelativeTextBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView title, @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds a two-column header row: the first column is the view with id
   * header_listing_first_column_title, the second header_listing_second_column_title. Throws
   * NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static RelativeTextBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it names the lookup that did not return a
    // view.
    int id = R.id.header_listing_first_column_title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.header_listing_second_column_title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle != null) {
        // A root that is not a RelativeLayout throws ClassCastException here rather than
        // NullPointerException.
        return new RelativeTextBinding((RelativeLayout) rootView, title, subtitle);
      }
    }
    // If title is missing, id is still header_listing_first_column_title and the second lookup
    // never ran. If only subtitle is missing, id is header_listing_second_column_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
