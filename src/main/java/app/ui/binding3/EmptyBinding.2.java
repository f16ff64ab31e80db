package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and no constructor beyond the implicit default one.
 */
public final class EmptyBinding implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
