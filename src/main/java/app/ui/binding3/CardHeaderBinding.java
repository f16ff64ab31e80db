/*
 * Holds a MaterialCardView root and two TextViews, title and subtitle, each copied in once by the
 * constructor and exposed as a final field. getRoot returns the card itself, not either text view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public CardHeaderBinding(@NonNull final MaterialCardView rootView,
      @NonNull final TextView title, @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
