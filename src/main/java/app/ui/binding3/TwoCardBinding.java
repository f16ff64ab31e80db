package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class TwoCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * There are two CardView and two TextView parameters. The first CardView becomes the root, and a
   * swapped pair still compiles.
   */
  public TwoCardBinding(@NonNull CardView rootView, @NonNull CardView secondCard,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.secondCard = secondCard;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
