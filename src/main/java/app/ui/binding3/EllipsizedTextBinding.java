/*
 * Holds three text views under a LinearLayout root. The first is an EllipsizingTextView and the
 * others are plain TextViews; the constructor stores them and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EllipsizingTextView;

public final class EllipsizedTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as EllipsizingTextView rather than TextView, so that view's own methods are reachable
   * without a cast.
   */
  @NonNull
  public final EllipsizingTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  public EllipsizedTextBinding(@NonNull LinearLayout rootLayout,
      @NonNull EllipsizingTextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView detailText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
