/*
 * Holds a header layout's views: a BlurredImageView, a divider, a LinearLayout of content and a
 * footer, with getRoot returning rootView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.highlights.utils.BlurredImageView;

public final class BlurredHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BlurredImageView blurredImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View footerView;

  /**
   * Stores the arguments as given; rootView, dividerView and footerView are all plain Views, so
   * swapping them compiles without error.
   */
  public BlurredHeaderBinding(@NonNull View rootView, @NonNull BlurredImageView blurredImage,
      @NonNull View dividerView, @NonNull LinearLayout contentLayout, @NonNull View footerView) {
    this.rootView = rootView;
    this.blurredImage = blurredImage;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
