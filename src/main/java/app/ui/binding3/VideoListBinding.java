/*
 * Groups a ConstraintLayout root with a ContentLoadingProgressBar, a TuiRecyclerView, a
 * TextureVideoView and an ImageView. All five arrive through the constructor and are stored in
 * final fields that are never reassigned. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.TextureVideoView;

public final class VideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * Typed as TextureVideoView, so its own methods are available on this field without a cast.
   */
  @NonNull
  public final TextureVideoView videoView;

  @NonNull
  public final ImageView imageView;

  public VideoListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final TuiRecyclerView recyclerView,
      @NonNull final TextureVideoView videoView,
      @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
