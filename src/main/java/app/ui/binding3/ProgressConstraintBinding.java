/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout container, a ProgressBar and two
 * TextViews, all given to the constructor and stored in final fields. getRoot returns the outer
 * root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout kept in its own field apart from rootView. The constructor does not
   * check that it differs from the root.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ProgressConstraintBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentContainer,
      @NonNull final ProgressBar progressBar,
      @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
