/*
 * Binds a profile screen rooted at a ConstraintLayout. It holds an avatar image, name and
 * description, a back button, a RecyclerView list, a nested MotionLayout, a status bar view and a
 * toolbar title. bind looks up each child by id in a fixed sequence inside a labeled block. The
 * first lookup that comes back null breaks out, and the id written last names the missing view in
 * the thrown exception. Only when every lookup succeeds does bind cast the root and build the
 * binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView avatarDescription;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final View statusBarColor;

  @NonNull
  public final TextView toolbarTitle;

  public ProfileBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView avatarImage,
      @NonNull final TextView avatarDescription, @NonNull final TextView avatarName,
      @NonNull final AppCompatImageView backButton,
      @NonNull final RecyclerView recyclerList, @NonNull final MotionLayout rootLayout,
      @NonNull final View statusBarColor, @NonNull final TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.avatarDescription = avatarDescription;
    this.avatarName = avatarName;
    this.recyclerList = recyclerList;
    this.rootLayout = rootLayout;
    this.statusBarColor = statusBarColor;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull final View rootView) {
    // id is declared outside the block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step sets id before searching and breaks on null. For example, if avatar is found but
    // avatar_description is not, id still holds R.id.avatar_description when control reaches the
    // throw.
    missingId: {
      id = R.id.avatar;
      final AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.avatar_description;
      final TextView avatarDescription = ViewBindings.findChildViewById(rootView, id);
      if (avatarDescription == null) {
        break missingId;
      }
      id = R.id.avatar_name;
      final TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }
      id = R.id.back;
      final AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.base_progress;
      final ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseProgress == null) {
        break missingId;
      }
      id = R.id.empty_state_view;
      final EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.list;
      final RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      id = R.id.parent;
      // The MotionLayout is found by id parent and stored as rootLayout; it is a child of the
      // root, not the root itself.
      final MotionLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.scrim;
      final View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }
      id = R.id.statusBarColor;
      final View statusBarColor = ViewBindings.findChildViewById(rootView, id);
      if (statusBarColor == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      final TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The root is cast only here, after every lookup has passed, so a missing child is reported
      // before a root of the wrong type.
      return new ProfileBinding((ConstraintLayout) rootView, avatarImage, avatarDescription,
          avatarName, backButton, recyclerList, rootLayout, statusBarColor, toolbarTitle);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its resource
    // name for the message.
    final String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
