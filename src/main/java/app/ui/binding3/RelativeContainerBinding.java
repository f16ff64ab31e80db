/*
 * Wraps a RelativeLayout root together with the binding of one included block, held as
 * TintedBinding rather than as a View.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeContainerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TintedBinding includeBlock;

  public RelativeContainerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TintedBinding includeBlock) {
    this.rootLayout = rootLayout;
    this.includeBlock = includeBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer layout, not the included block.
    return rootLayout;
  }
}
