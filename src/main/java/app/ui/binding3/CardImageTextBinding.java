/*
 * Groups a MaterialCardView root with an icon and a title view, storing the three references
 * exactly as the constructor receives them. getRoot returns the card, and nothing here looks views
 * up or checks them.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardImageTextBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;
  @NonNull

  public final ImageView iconImage;
  @NonNull

  public final TextView titleText;

  public CardImageTextBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
