/*
 * Holds direct references to one checkable row's views: a ConstraintLayout root, two TextViews and
 * an AppCompatCheckBox, all supplied by the caller and fixed once constructed.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckableRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final AppCompatCheckBox checkBox;

    public CheckableRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull AppCompatCheckBox checkBox) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
