/*
 * Holds views rooted at a ConstraintLayout: an AlertBannerView, a TuiRecyclerView and a
 * ContentLoadingProgressWithOverlay, each a final field set once.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class RecyclerWithBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * Held alongside the list; this class only keeps the reference and does not show or hide it.
   */
  @NonNull
  public final ContentLoadingProgressWithOverlay loadingProgress;

  /**
   * All four parameters have distinct types, so argument order is enforced by the compiler.
   */
  public RecyclerWithBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull TuiRecyclerView recyclerView,
      @NonNull ContentLoadingProgressWithOverlay loadingProgress) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.recyclerView = recyclerView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
