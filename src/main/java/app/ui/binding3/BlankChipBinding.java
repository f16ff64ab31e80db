package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Stateless. The implicit constructor is the only way to build it.
 */
public final class BlankChipBinding implements ViewBinding {
    // No root view is bound for this layout.
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
