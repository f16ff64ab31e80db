/*
 * Implements the view-binding contract with no fields and no views of its own.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding3 implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
