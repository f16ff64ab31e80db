/*
 * Wraps a checkbox list item. bind finds the checkbox, the description and the title under a given
 * root and builds the binding, or throws if any of them is absent. The fields are final, so one
 * instance stays tied to one view tree.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class CheckboxItemBinding implements ViewBinding {
    // Root item layout.
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatCheckBox checkbox;
    @NonNull public final TextView description;
    @NonNull public final TextView title;

    // Stores the bound item views.
    public CheckboxItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkbox,
            @NonNull TextView description,
            @NonNull TextView title) {
        this.root = rootView;
        this.checkbox = checkbox;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static CheckboxItemBinding bind(@NonNull View rootView) {
        // Resolves typed views with explicit null checks for missing ids.
        int id;
        // The labeled block is a shared failure exit. id always holds the last id tried, so any
        // break lands below with the missing one. Lookups run checkbox, then description, then
        // title. Only the first missing view is reported: if both description and title are
        // absent, the message names item_description.
        missingId: {
            id = R.id.item_checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.item_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even after
            // all three children were found.
            return new CheckboxItemBinding((ConstraintLayout) rootView, checkbox, description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
