/*
 * Holds a ConstraintLayout root with an image, a CardView and a text view, each passed in through
 * the constructor in that order. No views are looked up here, and getRoot returns the layout; the
 * card is a child field, not the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView imageView;
  @NonNull

  public final CardView cardView;
  @NonNull
  public final TextView textView;

  public ConstraintCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
