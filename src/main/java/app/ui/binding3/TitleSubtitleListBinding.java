/*
 * Keeps a title TextView, a subtitle TextView and a RecyclerView under a ConstraintLayout root.
 * Views come only through the constructor, which takes title before subtitle; both are TextViews,
 * so swapping them compiles unnoticed.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView list;

  public TitleSubtitleListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull RecyclerView list) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
