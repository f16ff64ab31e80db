/*
 * Holds two MapView instances: one is itself the root returned by getRoot, and the other is a
 * second map stored beside it.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class DualMapBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView secondMap;

  public DualMapBinding(@NonNull MapView rootView, @NonNull MapView secondMap) {
    this.rootView = rootView;
    this.secondMap = secondMap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
