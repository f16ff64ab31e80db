/*
 * Binds a tile rooted in a ConstraintLayout with a title, a subtitle, an icon ImageView and a
 * FrameLayout container. The constructor takes title, container, subtitle and icon in that order,
 * with the container between the two TextViews. Callers building it by hand must keep that order
 * rather than grouping the two texts. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  public TileBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView title,
      @NonNull final FrameLayout container, @NonNull final TextView subtitle,
      @NonNull final ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
