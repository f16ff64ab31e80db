/*
 * Holds a list row rooted at a ConstraintLayout. It contains a nested DualButtonBindingK named
 * header, two TextViews for activity and time, and two AppCompatTextViews for type and value.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final DualButtonBindingK header;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView value;

  /**
   * activityText and timeText share the type TextView, and typeText and value share
   * AppCompatTextView, so swapping either pair compiles without error.
   */
  public ConstraintListItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DualButtonBindingK header, @NonNull final TextView activityText,
      @NonNull final TextView timeText,
      @NonNull final AppCompatTextView typeText, @NonNull final AppCompatTextView value) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.header = header;
    this.timeText = timeText;
    this.typeText = typeText;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
