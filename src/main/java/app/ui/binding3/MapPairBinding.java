/*
 * Keeps two MapView references from the constructor, rootView and mapView. getRoot returns
 * rootView, and nothing here checks whether the two are the same object.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class MapPairBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView mapView;

  public MapPairBinding(@NonNull final MapView rootView,
      @NonNull final MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
