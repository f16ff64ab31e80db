/*
 * Binds a ConstraintLayout root that holds one RecyclerView. The static bind method looks up that
 * single required child and either returns a binding around the cast root or throws
 * NullPointerException carrying the missing id's resource name.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull

  public final RecyclerView recyclerView;

  public RecyclerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever the block is left by break, id holds
    // R.id.style_guide_recycler_view.
    missingId: {
      id = R.id.style_guide_recycler_view;
      RecyclerView styleGuideRecyclerView = ViewBindings.findChildViewById(rootView,
          R.id.style_guide_recycler_view);
      if (styleGuideRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerBinding2((ConstraintLayout) rootView, styleGuideRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
