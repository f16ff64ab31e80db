/*
 * Gathers a MapView and two TuiRecyclerViews under a ConstraintLayout root, all passed in through
 * the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class MapListsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TuiRecyclerView firstList;

  /**
   * A MapView expects its host to forward lifecycle calls such as onCreate and onResume to it;
   * this binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TuiRecyclerView secondList;

  public MapListsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TuiRecyclerView firstList, @NonNull MapView mapView,
      @NonNull TuiRecyclerView secondList) {
    this.rootLayout = rootLayout;
    this.firstList = firstList;
    this.mapView = mapView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
