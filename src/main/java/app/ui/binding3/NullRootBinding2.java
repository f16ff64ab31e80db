package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and no constructor, so no instance holds any views.
 */
public final class NullRootBinding2 implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
