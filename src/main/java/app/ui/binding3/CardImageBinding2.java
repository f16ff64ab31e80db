/*
 * Groups a CardView root with an image view and a title view. There is no bind method here, so
 * callers must supply all three views to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * The title comes before the image, the opposite of the field order, so positional arguments
   * must follow this signature.
   */
  public CardImageBinding2(@NonNull final CardView rootView,
      @NonNull final TextView titleText, @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
