package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

// Represents a row with a label and a checkbox.
public final class CheckboxRowBinding implements ViewBinding {
    // Row container returned as the binding root.
    @NonNull public final LinearLayout root;

    @NonNull public final AppCompatCheckBox checkbox;
    @NonNull public final TextView label;

    // Stores the bound label and checkbox.
    public CheckboxRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView label,
            @NonNull AppCompatCheckBox checkbox) {
        // Parameters take label before checkbox, unlike the field order, so callers must keep this
        // order when constructing.
        this.root = rootView;
        this.label = label;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the row, not the checkbox.
        return root;
    }

}
