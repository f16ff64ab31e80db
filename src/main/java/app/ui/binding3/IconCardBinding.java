/*
 * Binds a CardView holding two image views and a label. icon is a plain ImageView, while
 * tintedIcon has the TintedIconImageView type, so any call specific to that class goes through
 * tintedIcon. All four references are fixed at construction, and getRoot returns the card.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class IconCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TintedIconImageView tintedIcon;

  @NonNull
  public final TextView label;

  public IconCardBinding(@NonNull final CardView rootView,
      @NonNull final ImageView icon, @NonNull final TintedIconImageView tintedIcon,
      @NonNull final TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.tintedIcon = tintedIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
