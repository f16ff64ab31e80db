/*
 * Collects the views of a list screen under a ConstraintLayout root: an alert banner, a progress
 * overlay, nested bindings for header and footer, a CoordinatorLayout and a TuiRecyclerView. All
 * are supplied to the constructor and kept unchanged in final fields. getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final ContentLoadingProgressWithOverlay progressOverlay;

  /**
   * Nested binding whose views are reached through its own fields rather than listed here.
   */
  @NonNull
  public final ScrollDetailBinding headerBinding;

  /**
   * Footer nested binding of type ButtonPairBinding2, a different type from the ButtonPairBinding
   * used in ConstraintTextStatusBinding.
   */
  @NonNull
  public final ButtonPairBinding2 footerBinding;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TuiRecyclerView recyclerView;

  public ListScreenBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final AlertBannerView alertBanner,
      @NonNull final ContentLoadingProgressWithOverlay progressOverlay,
      @NonNull final ScrollDetailBinding headerBinding,
      @NonNull final ButtonPairBinding2 footerBinding,
      @NonNull final CoordinatorLayout coordinator,
      @NonNull final TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.progressOverlay = progressOverlay;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
