/*
 * Groups a CardView root with a MaterialCardView, an icon image and a title text, all passed to
 * the constructor. getRoot returns the CardView. No lookup is done here, and nothing checks that
 * the views belong to one layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  public CardBinding(@NonNull final CardView rootView,
      @NonNull final MaterialCardView materialCard,
      @NonNull final AppCompatImageView iconImage,
      @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.materialCard = materialCard;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
