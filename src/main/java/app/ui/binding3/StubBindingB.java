package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

// Binds no views; getRoot() returns null
public final class StubBindingB implements ViewBinding {

    /**
     * No fields and only the default constructor, so every instance is interchangeable.
     */
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
