/*
 * Holds a MaterialCardView root with an AppCompatImageView icon and a MaterialTextView title,
 * stored exactly as passed to the constructor. getRoot returns the card, and nothing here finds or
 * checks the views.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;
  @NonNull

  public final AppCompatImageView iconImage;
  @NonNull

  public final MaterialTextView titleText;

  public CardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView titleText) {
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
