package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * root is public and not final; getRoot returns whatever it currently holds.
 */
public final class RootViewBinding implements ViewBinding {
    /** The root view of this layout, can be any view. */
    @NonNull
    public View root;

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
