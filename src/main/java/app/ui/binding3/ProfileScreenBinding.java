package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.DateOfBirthView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.account.profile.ProfileAddressView;
import com.valraren.tda.components.account.profile.ProfilePersonalDetailsView;
import com.valraren.tda.components.account.profile.ProfilePhoneNumberView;
import com.valraren.tda.components.account.profile.view.ProfileAvatarView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * actionsSection is a nested ButtonPairBinding2, not a view, so reach its views through that
 * binding.
 */
public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProfileAddressView addressView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final ButtonPairBinding2 actionsSection;

  @NonNull
  public final ProfileAvatarView avatarView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ContentLoadingProgressWithOverlay progressView;

  @NonNull
  public final DateOfBirthView dateOfBirthView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ProfilePersonalDetailsView personalDetailsView;

  @NonNull
  public final ProfilePhoneNumberView phoneNumberView;

  /**
   * Parameter order differs from field order. scrollView, progressView and the detail views come
   * before actionsSection, avatarView and coordinatorLayout. Callers must follow this parameter
   * list, not the field list.
   */
  public ProfileScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProfileAddressView addressView, @NonNull AlertBannerView alertBanner,
      @NonNull ScrollView scrollView, @NonNull ContentLoadingProgressWithOverlay progressView,
      @NonNull DateOfBirthView dateOfBirthView, @NonNull EmptyStateView emptyStateView,
      @NonNull ProfilePersonalDetailsView personalDetailsView,
      @NonNull ProfilePhoneNumberView phoneNumberView,
      @NonNull ButtonPairBinding2 actionsSection, @NonNull ProfileAvatarView avatarView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootLayout = rootLayout;
    this.addressView = addressView;
    this.alertBanner = alertBanner;
    this.actionsSection = actionsSection;
    this.avatarView = avatarView;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.progressView = progressView;
    this.dateOfBirthView = dateOfBirthView;
    this.emptyStateView = emptyStateView;
    this.personalDetailsView = personalDetailsView;
    this.phoneNumberView = phoneNumberView;
  }

  /**
   * Returns the outer ConstraintLayout, not coordinatorLayout or scrollView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
