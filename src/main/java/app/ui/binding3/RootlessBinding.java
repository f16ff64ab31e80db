/*
 * A ViewBinding that holds no views and whose getRoot returns null instead of a view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootlessBinding implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
