/*
 * Holds the views of an avatar card whose root is a ConstraintLayout; bind finds the image view
 * under id image. The constructor stores the root in two fields, rootView for getRoot and
 * rootLayout. When the binding is built through bind, both fields refer to the same object.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectedAvatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameters run root, rootLayout, image, which differs from the field order; bind passes
   * the same ConstraintLayout for the first two.
   */
  public AvatarCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout rootLayout,
      @NonNull final AppCompatImageView selectedAvatarImage) {
    this.rootView = rootView;
    this.selectedAvatarImage = selectedAvatarImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root ConstraintLayout is both rootView and rootLayout; the image is looked up by id under
   * it. Throws NullPointerException when the image is missing.
   */
  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the image lookup, so a missing image is reported before a root of the
    // wrong type would be.
    ConstraintLayout root = (ConstraintLayout) rootView;
    return new AvatarCardBinding(root, root, image);
  }
}
