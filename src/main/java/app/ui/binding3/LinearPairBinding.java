/*
 * Binds a LinearLayoutCompat root, a label TextView and a second LinearLayoutCompat named second.
 * rootView and second share a type, so the constructor's argument order is the only thing that
 * keeps them apart. getRoot returns rootView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayoutCompat second;

  public LinearPairBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextView label, @NonNull final LinearLayoutCompat second) {
    this.rootView = rootView;
    this.label = label;
    this.second = second;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
