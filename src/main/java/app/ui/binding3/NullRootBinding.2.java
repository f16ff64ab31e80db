package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields and relies on the implicit constructor.
 */
public final class NullRootBinding implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
