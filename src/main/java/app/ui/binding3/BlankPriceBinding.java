package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view fields, and nothing is passed in on creation.
 */
public final class BlankPriceBinding implements ViewBinding {
    // No root view is bound for this layout.
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
