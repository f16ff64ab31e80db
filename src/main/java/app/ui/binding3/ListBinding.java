/*
 * Holds a CoordinatorLayout root, a RecyclerView, and three nested bindings typed TileBinding,
 * DoubleCardBinding and FooterBinding, all passed through the constructor. The class only composes
 * references: each nested binding keeps its own root, and getRoot here returns the coordinator.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  @NonNull
  public final TileBinding toolbarSection;
  @NonNull
  public final DoubleCardBinding filterSection;
  @NonNull
  public final FooterBinding footerSection;
  @NonNull
  public final RecyclerView itemList;

  public ListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TileBinding toolbarSection, @NonNull DoubleCardBinding filterSection,
      @NonNull FooterBinding footerSection, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.toolbarSection = toolbarSection;
    this.filterSection = filterSection;
    this.footerSection = footerSection;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
