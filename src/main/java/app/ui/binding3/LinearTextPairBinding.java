/*
 * Holds a LinearLayout root and two text views, stored in constructor order as firstText and
 * secondText. Both texts share a type, so a caller passing them swapped still compiles; getRoot
 * returns the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull

  public final TextView firstText;
  @NonNull

  public final TextView secondText;

  public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
