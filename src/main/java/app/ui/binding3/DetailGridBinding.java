/*
 * Holds references to the parts of a two-column detail block under a ConstraintLayout root: a
 * label, two values, two icons and three plain View dividers. The constructor only stores what it
 * is given, and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast; the same holds
   * for dividerMiddle and dividerBottom.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView labelTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconTwo;

  public DetailGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerTop,
      @NonNull TextView labelTop, @NonNull View dividerMiddle, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull ImageView iconOne, @NonNull View dividerBottom,
      @NonNull ImageView iconTwo) {
    this.rootLayout = rootLayout;
    this.dividerTop = dividerTop;
    this.labelTop = labelTop;
    this.dividerMiddle = dividerMiddle;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.iconOne = iconOne;
    this.dividerBottom = dividerBottom;
    this.iconTwo = iconTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
