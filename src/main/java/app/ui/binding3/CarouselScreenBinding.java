/*
 * Groups the views of a screen built on a ConstraintLayout: an image, a ContentLoadingProgressBar,
 * a CarouselRecyclerViewPager and two text views. Every reference comes in through the constructor
 * and is kept in a final field. The binding never looks views up itself, so it always holds the
 * exact instances it was built with. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.viewpagers.CarouselRecyclerViewPager;

public final class CarouselScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final CarouselRecyclerViewPager carousel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public CarouselScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView image, @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final CarouselRecyclerViewPager carousel, @NonNull final TextView title,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.carousel = carousel;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
