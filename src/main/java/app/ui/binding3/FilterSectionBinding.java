/*
 * Binds a filter section layout: a RecyclerView list and a title TextView under a ConstraintLayout
 * root. bind searches the given root for both ids in turn and wraps them on success; otherwise it
 * throws with the resource name of the first view not found.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class FilterSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView filterTitle;

  public FilterSectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView filterList, @NonNull TextView filterTitle) {
    this.rootLayout = rootLayout;
    this.filterList = filterList;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FilterSectionBinding bind(@NonNull View view) {
    int id;
    // Each failed lookup jumps out of this labelled block to the shared error path, with id still
    // set to the view that was missing.
    missingId: {
      id = R.id.filter_section_rv;
      RecyclerView filterList = ViewBindings.findChildViewById(view, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filter_section_title_tv;
      TextView filterTitle = ViewBindings.findChildViewById(view, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new FilterSectionBinding((ConstraintLayout) view, filterList, filterTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
