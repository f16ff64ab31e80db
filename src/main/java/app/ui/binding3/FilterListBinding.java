/*
 * Holds a list view and a nested binding for an included section under a ConstraintLayout root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class FilterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ButtonPairBinding2 sectionInclude;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * Parameter order differs from field order: the list comes before the nested binding, so
   * positional callers must pass recyclerView second and sectionInclude third.
   */
  public FilterListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TuiRecyclerView recyclerView, @NonNull ButtonPairBinding2 sectionInclude) {
    this.rootLayout = rootLayout;
    this.sectionInclude = sectionInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
