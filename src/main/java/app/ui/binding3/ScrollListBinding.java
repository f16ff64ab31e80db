/*
 * Holds a list view and an icon whose root is a NestedScrollView; getRoot returns that scroll
 * view, so it is the view that callers attach.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class ScrollListBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a plain layout, so the list and icon sit inside
   * scrollable content.
   */
  @NonNull
  public final NestedScrollView rootScroll;

  @NonNull
  public final TuiRecyclerView itemList;

  @NonNull
  public final ImageView icon;

  public ScrollListBinding(@NonNull NestedScrollView rootScroll,
      @NonNull TuiRecyclerView itemList, @NonNull ImageView icon) {
    this.rootScroll = rootScroll;
    this.itemList = itemList;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScroll;
  }

}
