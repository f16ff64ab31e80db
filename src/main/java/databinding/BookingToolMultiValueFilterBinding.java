/*
 * Wraps a filter row whose root is a LinearLayout, holding that root plus a label TextView and a
 * ChipGroup found beneath it. bind searches for each child by id in a fixed order, label first,
 * and either returns a binding over all three or throws naming the first id it could not find.
 * getRoot hands back the same object stored in rootLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.valraren.tda.R;

/**
 * View binding for R.layout.booking_tool_multi_value_filter; bind looks its views up by id under the root.
 */
public final class BookingToolMultiValueFilterBinding implements ViewBinding {
    /**
     * Public, so callers can reach the root through this field or through getRoot and get the same
     * object either way.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView filterLabelView;

    @NonNull
    public final ChipGroup chipGroup;

    public BookingToolMultiValueFilterBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView filterLabelView,
            @NonNull ChipGroup chipGroup) {
        this.rootLayout = rootLayout;
        this.filterLabelView = filterLabelView;
        this.chipGroup = chipGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BookingToolMultiValueFilterBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump past the return to the shared error path
        // below, with id still holding the id that failed.
        missingId: {
            id = R.id.filter_label_view;
            TextView filterLabelView = ViewBindings.findChildViewById(rootView, id);
            if (filterLabelView == null) {
                break missingId;
            }

            id = R.id.chip_group;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a root that is not a
            // LinearLayout fails here with ClassCastException, never with the missing-view
            // message.
            return new BookingToolMultiValueFilterBinding(
                    (LinearLayout) rootView,
                    filterLabelView,
                    chipGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
