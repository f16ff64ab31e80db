/*
 * Holds an error image and a waiting-load image under a root typed as plain View.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final AppCompatImageView waitingLoadImage;

  /**
   * Both image arguments are AppCompatImageView, so swapping errorImage and waitingLoadImage
   * compiles and the mistake only shows at runtime.
   */
  public ImagePairBinding2(@NonNull final View rootView,
      @NonNull final AppCompatImageView errorImage,
      @NonNull final AppCompatImageView waitingLoadImage) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.waitingLoadImage = waitingLoadImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
