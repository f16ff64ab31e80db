/*
 * Holds a LinearLayout root and a second LinearLayout named left, both set once by the
 * constructor. getRoot returns rootView, and nothing here checks whether the two differ.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout left;

  public DualLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout left) {
    this.rootView = rootView;
    this.left = left;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
