/*
 * Holds the views of an issue report screen under a ConstraintLayout root: an alert banner, a
 * progress bar, title and footer text, a ReportIssueFormView and a nested binding for an included
 * block. References are stored as passed to the constructor, and nothing is looked up here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.components.appinformation.views.ReportIssueFormView;

public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ReportIssueFormView reportForm;

  /**
   * Kept as a binding object of type BindingClass, so the included layout is reached through it
   * rather than as a View.
   */
  @NonNull
  public final BindingClass includeBlock;

  @NonNull
  public final TextView footerText;

  public ReportIssueBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AlertBannerView alertBanner, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView titleText, @NonNull ReportIssueFormView reportForm,
      @NonNull BindingClass includeBlock, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.alertBanner = alertBanner;
    this.progress = progress;
    this.titleText = titleText;
    this.reportForm = reportForm;
    this.includeBlock = includeBlock;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
