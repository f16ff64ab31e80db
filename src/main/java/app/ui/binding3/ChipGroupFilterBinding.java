/*
 * Wraps a LinearLayout with a ChipGroup and a label TextView. bind looks both up by resource id
 * under a given view and returns a binding whose root is that same view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.valraren.tda.R;

public final class ChipGroupFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView filterLabelView;

  public ChipGroupFilterBinding(@NonNull LinearLayout rootLayout, @NonNull ChipGroup chipGroup,
      @NonNull TextView filterLabelView) {
    this.rootLayout = rootLayout;
    this.chipGroup = chipGroup;
    this.filterLabelView = filterLabelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChipGroupFilterBinding bind(@NonNull View view) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the labelled
    // block, id still names the view that was missing. For example, if chip_group is found but
    // filter_label is not, the exception names filter_label.
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabelView = ViewBindings.findChildViewById(view, id);
      if (filterLabelView == null) {
        break missingId;
      }

      return new ChipGroupFilterBinding((LinearLayout) view, chipGroup, filterLabelView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
