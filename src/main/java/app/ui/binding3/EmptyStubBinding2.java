package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no fields and no constructor arguments, so all instances are interchangeable.
 */
public final class EmptyStubBinding2 implements ViewBinding {

    // This binding holds no root view.
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }

}
