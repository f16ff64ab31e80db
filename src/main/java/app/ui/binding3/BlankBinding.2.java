package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * No fields are declared; only the ViewBinding contract is implemented here.
 */
public final class BlankBinding implements ViewBinding {
    // No root view is bound.
    @Override public @NonNull View getRoot() { return null; }
}
