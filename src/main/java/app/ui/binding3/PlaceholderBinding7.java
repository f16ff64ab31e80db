/*
 * Implements ViewBinding with no fields or constructor, and its getRoot returns null.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding7 implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
