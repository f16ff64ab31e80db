/*
 * Binds a TextInputLayout root and its autocomplete child, either from views already found,
 * through the constructor, or by searching a view, through bind.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class AutoCompleteInputBinding implements ViewBinding {
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final AutoCompleteTextView autoCompleteField;
    /**
     * This is a separate field from inputLayout, though bind fills both with the same view.
     */
    @NonNull public final TextInputLayout dropdownLayout;

    public AutoCompleteInputBinding(@NonNull TextInputLayout inputLayout, @NonNull AutoCompleteTextView autoCompleteField, @NonNull TextInputLayout dropdownLayout) {
        this.inputLayout = inputLayout;
        this.autoCompleteField = autoCompleteField;
        this.dropdownLayout = dropdownLayout;
    }
    @Override public @NonNull View getRoot() { return inputLayout; }

    /**
     * Looks among the given view's descendants for R.id.autoCompleteTextView. If none is found, it
     * throws a NullPointerException that names that ID's resource name. If the view itself is not
     * a TextInputLayout, the cast throws a ClassCastException.
     */
    public static @NonNull AutoCompleteInputBinding bind(@NonNull View view) {
        AutoCompleteTextView autoCompleteField = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.autoCompleteTextView);
        if (autoCompleteField == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.autoCompleteTextView)));
        // The root input layout is also bound as the dropdown layout.
        return new AutoCompleteInputBinding((TextInputLayout) view, autoCompleteField, (TextInputLayout) view);
    }
}
