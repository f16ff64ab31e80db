/*
 * Holds a tinted icon and two text views, a title and a subtitle, under a RelativeLayout root; the
 * constructor stores the references as given and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class IconTextBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as TintedIconImageView, so its own methods are reachable without casting.
   */
  @NonNull
  public final TintedIconImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public IconTextBinding4(@NonNull RelativeLayout rootLayout, @NonNull TintedIconImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
