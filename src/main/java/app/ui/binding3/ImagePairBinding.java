/*
 * Holds two ImageViews, with the first doubling as the root returned by getRoot and as
 * viewIconTui. Nothing is looked up here; the constructor only stores the two references and
 * aliases the first.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
  @NonNull
  public final ImageView first;
  @NonNull
  public final ImageView second;
  /** The root icon, under the name the screens read it by (R.id.view_icon_tui). */
  @NonNull
  public final ImageView viewIconTui;

  public ImagePairBinding(@NonNull ImageView first, @NonNull ImageView second) {
    this.first = first;
    this.second = second;
    this.viewIconTui = first;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return first;
  }
}
