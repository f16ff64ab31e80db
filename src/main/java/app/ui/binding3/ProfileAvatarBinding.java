/*
 * Binds a ConstraintLayout root to a single ProfileAvatarView, both supplied to the constructor.
 * getRoot returns the ConstraintLayout. The avatar is reached only through its field, and no
 * lookup by id happens here.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.account.profile.view.ProfileAvatarView;

public final class ProfileAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileAvatarView avatar;

  public ProfileAvatarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProfileAvatarView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
