package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no state, so every instance behaves the same.
 */
public final class BlankFooterBinding implements ViewBinding {
    // No root view is bound for this layout.
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
