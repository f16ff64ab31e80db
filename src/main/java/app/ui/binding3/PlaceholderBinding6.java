/*
 * Implements ViewBinding without holding any view, and getRoot always returns null.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding6 implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
