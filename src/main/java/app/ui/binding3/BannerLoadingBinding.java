/*
 * Groups the views of a screen under a ConstraintLayout root: an alert banner, a progress overlay,
 * four text views and a nested binding for an included block. No lookup method is declared here,
 * so the caller must find every view and pass it to the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class BannerLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final ContentLoadingProgressWithOverlay progressOverlay;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Held as the binding object of an included layout rather than as a View.
   */
  @NonNull
  public final DualButtonBindingK includeBlock;

  public BannerLoadingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AlertBannerView alertBanner,
      @NonNull ContentLoadingProgressWithOverlay progressOverlay,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView footerText,
      @NonNull DualButtonBindingK includeBlock) {
    this.rootLayout = rootLayout;
    this.alertBanner = alertBanner;
    this.progressOverlay = progressOverlay;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.footerText = footerText;
    this.includeBlock = includeBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The constraint layout, not any of its children, is the view that users of this ViewBinding
    // attach.
    return rootLayout;
  }
}
