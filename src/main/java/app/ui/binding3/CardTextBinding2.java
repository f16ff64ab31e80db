/*
 * Holds a CardView root, a separate MaterialCardView and an AppCompatTextView label; getRoot
 * returns the outer CardView rather than innerCardView.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialCardView innerCardView;

  @NonNull
  public final AppCompatTextView labelView;

  /**
   * All three references are stored as given, with no lookup or null check.
   */
  public CardTextBinding2(@NonNull CardView rootView, @NonNull MaterialCardView innerCardView,
      @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.innerCardView = innerCardView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
