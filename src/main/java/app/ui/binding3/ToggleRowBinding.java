/*
 * Holds a LinearLayout row with a label TextView and a ToggleSwitch and returns the row from
 * getRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.filters.utils.ToggleSwitch;

/**
 * Fields are assigned once from the constructor, so a new binding is needed if the row's views are
 * replaced.
 */
public final class ToggleRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ToggleSwitch toggleSwitch;

    public ToggleRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView labelText,
            @NonNull ToggleSwitch toggleSwitch
    ) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
