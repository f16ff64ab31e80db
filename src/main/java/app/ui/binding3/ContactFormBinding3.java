/*
 * Groups a name input, a country dropdown with its text input layout, a caption text and a
 * validating input layout under one root. Every view comes ready-made through the constructor,
 * with no lookup or type check, so getRoot returns whatever view was passed as root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

public final class ContactFormBinding3 implements ViewBinding {
    /**
     * Typed only as View, so any view can be passed as the root, but layout-specific methods need
     * a cast when used through this field.
     */
    @NonNull
    public final View root;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final AutoCompleteTextView countryDropdown;
    @NonNull
    public final TextInputLayout countryLayout;
    @NonNull
    public final MaterialTextView captionText;
    @NonNull
    public final ValidatableTextInputLayout validatedLayout;

    public ContactFormBinding3(@NonNull View root, @NonNull TextInputEditText firstNameInput, @NonNull AutoCompleteTextView countryDropdown, @NonNull TextInputLayout countryLayout, @NonNull MaterialTextView captionText, @NonNull ValidatableTextInputLayout validatedLayout) {
        this.root = root;
        this.firstNameInput = firstNameInput;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.captionText = captionText;
        this.validatedLayout = validatedLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
