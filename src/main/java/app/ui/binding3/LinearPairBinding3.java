/*
 * Stores a LinearLayout root as rootView for getRoot and another LinearLayout as rootLayout, each
 * taken from its own constructor argument. A caller may pass the same layout for both.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  public LinearPairBinding3(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
