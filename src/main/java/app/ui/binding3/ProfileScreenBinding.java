/*
 * Builds the edit profile screen. inflate loads the edit_profile_fragment layout, then bind looks
 * up each required child of the root ConstraintLayout in a fixed order and stops at the first one
 * that is absent. The view with id edit_profile_save_button is not stored directly; it is handed
 * to ButtonPairBinding2.bind, and the resulting nested binding becomes actionsSection. Once every
 * lookup succeeds, the views go to the constructor, which stores them in public final fields, and
 * getRoot returns the root layout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.DateOfBirthView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.account.profile.ProfileAddressView;
import com.valraren.tda.components.account.profile.ProfilePersonalDetailsView;
import com.valraren.tda.components.account.profile.ProfilePhoneNumberView;
import com.valraren.tda.components.account.profile.view.ProfileAvatarView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProfileAddressView addressView;

  @NonNull
  public final AlertBannerView alertBanner;

  /**
   * A nested binding built from the save button's view, not a single view.
   */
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
   * Argument order differs from field order: scrollView and progressView come right after
   * alertBanner, while actionsSection, avatarView and coordinatorLayout come last. bind passes
   * them in this argument order.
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
   * Inflates the edit profile screen into parent without attaching it, then binds it.
   */
  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so the attach step below decides whether the view is added.
    View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
    // The view is attached only when attachToParent is true and a parent exists. A null parent
    // with attachToParent true returns an unattached binding.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if bind throws, the inflated root stays added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up every view of the edit profile screen under rootView, which must be its
   * ConstraintLayout. The first missing view is named in the exception.
   */
  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Each step writes the next id before searching, so a break out of the labelled block leaves
    // id pointing at the view that was not found. For example, if the address view and alert
    // banner exist but edit_profile_scroll_view does not, the message names the scroll view and
    // the two views already found are dropped.
    int id;
    missingId: {
      id = R.id.edit_profile_address_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The typed assignment casts the result, so a view of the wrong class fails here.
      ProfileAddressView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }
      id = R.id.edit_profile_alert_banner;
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }
      id = R.id.edit_profile_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.edit_profile_progress_view;
      ContentLoadingProgressWithOverlay progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.edit_profile_date_of_birth_view;
      DateOfBirthView dateOfBirthView = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthView == null) {
        break missingId;
      }
      id = R.id.edit_profile_empty_state_view;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.edit_profile_personal_details_view;
      ProfilePersonalDetailsView personalDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsView == null) {
        break missingId;
      }
      id = R.id.edit_profile_phone_number_view;
      ProfilePhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }
      id = R.id.edit_profile_save_button;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // If this call throws, the avatar and coordinator lookups never run.
      ButtonPairBinding2 actionsSection = ButtonPairBinding2.bind(saveButton);
      id = R.id.edit_profile_avatar_view;
      ProfileAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.edit_profile_coordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }
      // The cast to ConstraintLayout happens only after all eleven lookups pass; a root of another
      // type fails here with ClassCastException.
      return new ProfileScreenBinding((ConstraintLayout) rootView, addressView, alertBanner,
          scrollView, progressView, dateOfBirthView, emptyStateView, personalDetailsView,
          phoneNumberView, actionsSection, avatarView, coordinatorLayout);
    }
    // getResourceName returns the id's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
