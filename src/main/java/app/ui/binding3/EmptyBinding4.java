/*
 * Implements ViewBinding with no fields, and getRoot returns null rather than a view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding4 implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
