/*
 * Holds a ScaleRatingBar with an icon, a title and a count text under a LinearLayout root. No
 * lookup method is declared, so callers supply each view to the constructor, and getRoot returns
 * the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.filters.utils.customratingbar.ScaleRatingBar;

public final class RatingBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as ScaleRatingBar, so the rating methods of that class are reachable without a cast.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  public RatingBinding2(@NonNull LinearLayout rootLayout, @NonNull ScaleRatingBar ratingBar,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.ratingBar = ratingBar;
    this.icon = icon;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
