/*
 * Has no view fields or constructor of its own, and getRoot returns null.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBindingThree implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
