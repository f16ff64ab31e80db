/*
 * Holds a title TextView and a subtitle TextView, and the title also serves as the root returned
 * by getRoot. The constructor stores both and looks nothing up.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull

  public final TextView titleTextView;
  @NonNull

  public final TextView subtitleTextView;

  public TitleSubtitleBinding(@NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView) {
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return titleTextView;
  }
}
