package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * No fields or constructor. The implicit no-argument constructor creates it.
 */
public final class BlankListItemBinding implements ViewBinding {
    // No root view is bound for this layout.
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
