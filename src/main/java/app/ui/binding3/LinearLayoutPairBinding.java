/*
 * Holds two LinearLayoutCompat views passed to the constructor. The first serves as the root
 * returned by getRoot, and the second is only stored.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat first;
  @NonNull
  public final LinearLayoutCompat second;

  public LinearLayoutPairBinding(@NonNull LinearLayoutCompat first,
      @NonNull LinearLayoutCompat second) {
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return first;
  }
}
