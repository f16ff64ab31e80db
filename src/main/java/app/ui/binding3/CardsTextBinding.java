/*
 * Holds a CardView root, a second CardView field named firstCard and two text views, all supplied
 * by the constructor's caller. getRoot returns rootView, not firstCard, and the two card fields
 * are stored separately even if a caller passes the same view for both.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardsTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;
  @NonNull
  public final CardView firstCard;
  @NonNull

  public final TextView firstText;
  @NonNull

  public final TextView secondText;

  public CardsTextBinding(@NonNull CardView rootView, @NonNull CardView firstCard,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
