/*
 * Binds a layout whose root is a CardView holding a second CardView and two text views. bind
 * checks each child by id in turn, nesting each check inside the previous one, and builds the
 * holder only when all three are found; otherwise it throws with the name of the first missing id.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class TwoCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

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

  /**
   * Binds R.layout.hightlights_view_holder_promotion, whose root is the outer card. Throws
   * NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static TwoCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each search so the error path below reports the one that failed; if
    // second_card and title exist but subtitle does not, the message names subtitle.
    int id = R.id.second_card;
    CardView secondCard = ViewBindings.findChildViewById(rootView, id);
    if (secondCard != null) {
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.subtitle;
        // Looked up under the id subtitle but stored as valueText.
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText != null) {
          return new TwoCardBinding((CardView) rootView, secondCard, titleText, valueText);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
