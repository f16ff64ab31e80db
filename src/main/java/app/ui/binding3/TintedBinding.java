/*
 * Holds a root typed only as View along with a TintedImageView, two TintedIconImageViews and two
 * text views, all from the constructor. Because the root is a plain View, getRoot hands back
 * whatever was passed, and no layout type is required for it.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;
import com.valraren.tda.landetec.ui.views.TintedImageView;

public final class TintedBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final TintedImageView tintedImage;
  @NonNull

  public final TintedIconImageView tintedIcon;
  @NonNull

  public final TextView firstText;
  @NonNull

  public final TextView secondText;
  @NonNull

  public final TintedIconImageView trailingIcon;

  /**
   * tintedIcon and trailingIcon share a type, as do firstText and secondText, so swapping either
   * pair still compiles.
   */
  public TintedBinding(@NonNull View rootView,
      @NonNull TintedImageView tintedImage, @NonNull TintedIconImageView tintedIcon,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TintedIconImageView trailingIcon) {
    this.rootView = rootView;
    this.tintedImage = tintedImage;
    this.tintedIcon = tintedIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
