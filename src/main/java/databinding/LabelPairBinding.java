/*
 * Wraps a layout whose root is itself a TextView, and exposes that same view again as
 * secondaryText.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.label_pair; bind looks its views up by id under the root.
 */
public final class LabelPairBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; bind passes the root for both arguments.
     */
    @NonNull
    public final TextView secondaryText;

    public LabelPairBinding(@NonNull TextView rootView, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelPairBinding bind(@NonNull View rootView) {
        // No child lookup happens; a root that is not a TextView throws ClassCastException.
        return new LabelPairBinding((TextView) rootView, (TextView) rootView);
    }
}
