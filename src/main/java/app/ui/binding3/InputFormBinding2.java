/*
 * Holds a constraint layout root with a dropdown field, a text input layout, and label and hint
 * text views. Everything arrives ready through the constructor, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AutoCompleteTextView dropdownField;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView hintText;

    /**
     * labelText and hintText are both TextView, so exchanging those arguments compiles and binds
     * each field to the other view.
     */
    public InputFormBinding2(@NonNull ConstraintLayout root, @NonNull AutoCompleteTextView dropdownField, @NonNull TextView labelText, @NonNull TextInputLayout inputLayout, @NonNull TextView hintText) {
        this.root = root;
        this.dropdownField = dropdownField;
        this.labelText = labelText;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
