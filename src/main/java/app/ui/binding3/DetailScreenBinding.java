/*
 * Gathers the views of a detail screen under a ConstraintLayout root. These are nested bindings
 * for the bottom sheet container, the delete button, the edit button and the selected activity
 * image, plus a CoordinatorLayout, a delete progress bar and TextViews for the banner and titles.
 * Everything arrives through the constructor and no lookup happens here, so the caller decides
 * which view fills each field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DialogButtonsBinding bottomSheetContainer;

  @NonNull
  public final ButtonPairBinding2 deleteButton;

  @NonNull
  public final ContentLoadingProgressBar deleteProgress;

  @NonNull
  public final ButtonPairBinding3 editButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SocialSeparatorBinding selectedActivityImage;

  @NonNull
  public final TextView selectedActivityImageTitle;

  @NonNull
  public final TextView selectedActivityTitle;

  @NonNull
  public final TextView topBanner;

  /**
   * topBanner is the fourth parameter but is assigned last. topBanner, selectedActivityImageTitle
   * and selectedActivityTitle are all TextView, so mixing up their positions compiles but puts
   * text in the wrong view.
   */
  public DetailScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DialogButtonsBinding bottomSheetContainer,
      @NonNull final ButtonPairBinding2 deleteButton,
      @NonNull final TextView topBanner,
      @NonNull final ContentLoadingProgressBar deleteProgress,
      @NonNull final ButtonPairBinding3 editButton,
      @NonNull final CoordinatorLayout rootLayout,
      @NonNull final SocialSeparatorBinding selectedActivityImage,
      @NonNull final TextView selectedActivityImageTitle,
      @NonNull final TextView selectedActivityTitle) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.deleteButton = deleteButton;
    this.deleteProgress = deleteProgress;
    this.editButton = editButton;
    this.rootLayout = rootLayout;
    this.selectedActivityImage = selectedActivityImage;
    this.selectedActivityImageTitle = selectedActivityImageTitle;
    this.selectedActivityTitle = selectedActivityTitle;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
