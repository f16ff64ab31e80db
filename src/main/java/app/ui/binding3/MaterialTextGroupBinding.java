/*
 * Holds a ConstraintLayout root and five MaterialTextViews for title, subtitle, price, date and
 * description; getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class MaterialTextGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView priceView;

  @NonNull
  public final MaterialTextView dateView;

  @NonNull
  public final MaterialTextView descriptionView;

  /**
   * All five text parameters are MaterialTextViews, so their order is checked only by position;
   * for example, passing dateView where priceView belongs compiles and would store the date view
   * in the price field.
   */
  public MaterialTextGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView,
      @NonNull MaterialTextView priceView, @NonNull MaterialTextView dateView,
      @NonNull MaterialTextView descriptionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
