/*
 * Holds the views of a card: five text views, an icon, a progress bar and a nested binding for an
 * included block. The root is typed as plain View, so rootView offers only base View methods
 * unless it is cast.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * An included layout held as its binding, ButtonPairBinding2, rather than as a View.
   */
  @NonNull
  public final ButtonPairBinding2 includeBlock;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  public CardInfoBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull ButtonPairBinding2 includeBlock, @NonNull ImageView icon,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView valueText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.includeBlock = includeBlock;
    this.icon = icon;
    this.progress = progress;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView exactly as it was given to the constructor; no lookup happens here.
    return rootView;
  }
}
