/*
 * Binds a layout that is one TextView, so the root and valueText are the same view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.stacked_text; bind looks its views up by id under the root.
 */
public final class StackedTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView valueText;

    public StackedTextBinding(@NonNull TextView rootView, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Both arguments are the cast root and no id is searched. A root that is not a TextView throws
     * ClassCastException here.
     */
    @NonNull
    public static StackedTextBinding bind(@NonNull View rootView) {
        return new StackedTextBinding((TextView) rootView, (TextView) rootView);
    }
}
