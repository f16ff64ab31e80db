/*
 * Holds two TextViews, labelText and valueText, with no container, so labelText acts as the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    public LabelPairBinding(@NonNull TextView labelText, @NonNull TextView valueText) {
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * Returns labelText itself, so the root is a TextView and not a layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return labelText;
    }
}
