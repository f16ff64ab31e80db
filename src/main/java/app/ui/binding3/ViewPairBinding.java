/*
 * Holds a plain View root and a second View named viewDelimiter, both set once by the constructor;
 * getRoot returns the first.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPairBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewDelimiter;

  public ViewPairBinding(@NonNull final View rootView,
      @NonNull final View viewDelimiter) {
    this.rootView = rootView;
    this.viewDelimiter = viewDelimiter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
