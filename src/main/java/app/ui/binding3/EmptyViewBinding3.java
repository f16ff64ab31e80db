/*
 * Implements ViewBinding with no fields, constructor or bound views of its own.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Empty view binding.
 */
public final class EmptyViewBinding3 implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
