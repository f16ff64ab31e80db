/*
 * A ViewBinding with no fields or constructor, declaring only the getRoot override.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding2 implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
