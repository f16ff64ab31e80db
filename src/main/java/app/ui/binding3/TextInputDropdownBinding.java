/*
 * Holds a text input layout and a dropdown field, and returns the input layout as the root. The
 * dropdown is a separate field, so callers can set its adapter or read its text without searching
 * the layout's children.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputDropdownBinding implements ViewBinding {
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AutoCompleteTextView dropdownField;

    public TextInputDropdownBinding(@NonNull TextInputLayout inputLayout, @NonNull AutoCompleteTextView dropdownField) {
        this.inputLayout = inputLayout;
        this.dropdownField = dropdownField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.inputLayout;
    }
}
