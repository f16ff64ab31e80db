/*
 * Binding whose root is itself a Toolbar, holding a SearchView and a second Toolbar. getRoot
 * returns rootToolbar. The two Toolbar arguments to the constructor must not be swapped, since the
 * compiler cannot tell them apart.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootToolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar secondaryToolbar;

  public ToolbarSearchBinding(@NonNull Toolbar rootToolbar, @NonNull SearchView searchView,
      @NonNull Toolbar secondaryToolbar) {
    this.rootToolbar = rootToolbar;
    this.searchView = searchView;
    this.secondaryToolbar = secondaryToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootToolbar;
  }
}
