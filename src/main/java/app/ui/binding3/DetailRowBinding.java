/*
 * Holds a row built from a ConstraintLayout root, a nested ButtonPairBinding2 and three TextViews
 * for label, value and detail, all stored as passed.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ButtonPairBinding2 actionBinding;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView detailText;

    /**
     * labelText, valueText and detailText share the TextView type, so passing them in the wrong
     * order still compiles but puts each text in the wrong view.
     */
    public DetailRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ButtonPairBinding2 actionBinding,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.actionBinding = actionBinding;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
