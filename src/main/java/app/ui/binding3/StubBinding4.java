package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

// Binds no views; getRoot() returns null
public final class StubBinding4 implements ViewBinding {
    /**
     * No fields and only the default constructor, so instances carry no state.
     */
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
