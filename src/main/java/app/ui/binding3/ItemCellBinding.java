/*
 * Wraps a root view with no child references. bind does no lookup or cast, so any View is accepted
 * and getRoot returns it as is.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding over a View root; callers inflate the layout themselves.
 */
public final class ItemCellBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ItemCellBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCellBinding bind(@NonNull View rootView) {
        return new ItemCellBinding(rootView);
    }
}
