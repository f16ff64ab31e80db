package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a CardView root with a second CardView, a nested ButtonPairBinding and two text views, all
 * fixed at construction.
 */
public final class DoubleCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView first;

  /**
   * The button is reached through this binding's fields. When the binding came from
   * ButtonPairBinding.bind, those fields all hold one MaterialButton.
   */
  @NonNull
  public final ButtonPairBinding button;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public DoubleCardBinding(@NonNull final CardView rootView, @NonNull final CardView first,
      @NonNull final ButtonPairBinding button,
      @NonNull final TextView title, @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.first = first;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
