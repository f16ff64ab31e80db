package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Carries no view references, so it has nothing to construct from.
 */
public final class StubBinding implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
