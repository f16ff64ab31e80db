/*
 * Holds two RecyclerViews from the constructor. The first doubles as the root returned by getRoot,
 * and the second is only stored.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView first;
  @NonNull
  public final RecyclerView second;

  public RecyclerPairBinding(@NonNull RecyclerView first, @NonNull RecyclerView second) {
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return first;
  }
}
