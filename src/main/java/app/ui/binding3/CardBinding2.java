/*
 * Groups the views of a card layout rooted at a MaterialCardView, whose title is an
 * EllipsizingTextView and whose subtitle, duration and price are plain TextViews; getRoot hands
 * back the card itself.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.landetec.ui.views.EllipsizingTextView;

public final class CardBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final EllipsizingTextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView priceView;

  /**
   * subtitleView, durationView and priceView are all TextViews, so passing them in the wrong order
   * compiles silently.
   */
  public CardBinding2(@NonNull MaterialCardView rootView,
      @NonNull EllipsizingTextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView durationView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
