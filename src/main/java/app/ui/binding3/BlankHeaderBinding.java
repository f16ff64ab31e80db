package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares nothing beyond getRoot, so it carries no view references.
 */
public final class BlankHeaderBinding implements ViewBinding {
    // No root view is bound for this layout.
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
