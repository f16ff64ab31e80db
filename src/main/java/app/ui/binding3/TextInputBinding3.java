/*
 * Binds a TextInputLayout root, the TextInputEditText inside it, and a further TextInputLayout
 * held as helperLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding3 implements ViewBinding {
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final TextInputEditText inputField;
    @NonNull public final TextInputLayout helperLayout;

    /**
     * inputLayout and helperLayout share a type and may be the same view; getRoot always returns
     * the first argument.
     */
    public TextInputBinding3(@NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputField, @NonNull TextInputLayout helperLayout) {
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.helperLayout = helperLayout;
    }
    @Override public @NonNull View getRoot() { return inputLayout; }
}
