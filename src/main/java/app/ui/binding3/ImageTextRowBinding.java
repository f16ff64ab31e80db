/*
 * Holds a row rooted in a ConstraintLayout, with an ImageView named removeImageView and a title
 * TextView. The fields are final and assigned only by the constructor. getRoot returns the row's
 * ConstraintLayout as the single view that stands for the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView removeImageView;

  @NonNull
  public final TextView title;

  public ImageTextRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView removeImageView, @NonNull final TextView title) {
    this.rootView = rootView;
    this.removeImageView = removeImageView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
