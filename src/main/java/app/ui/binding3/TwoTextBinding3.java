/*
 * Binds item_name and item_value text views inside a ConstraintLayout. bind finds both by id under
 * the given root, and the constructor stores them as titleView and subtitleView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class TwoTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public TwoTextBinding3(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Requires item_name and item_value under rootView, which must be a ConstraintLayout. The
   * first missing view aborts with a NullPointerException naming it.
   */
  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    // Setting id before each search means a break leaves id at the failed lookup. With item_name
    // present and item_value absent, getResourceName turns the item_value id into the message
    // text.
    int id;
    missingId: {
      id = R.id.item_name;
      // Field names differ from the ids: item_name goes to titleView and item_value to
      // subtitleView.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new TwoTextBinding3((ConstraintLayout) rootView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
