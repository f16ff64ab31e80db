/*
 * Holds the input views of a contact form: a country dropdown, and email and phone fields, each
 * paired with a ValidatableTextInputLayout. All references come from the constructor and are
 * exposed as public final fields.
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

public final class FormInputsBinding implements ViewBinding {
    /**
     * The root is declared as a plain View rather than a concrete layout, so getRoot returns it
     * without a cast, but callers get no layout-specific methods from it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AutoCompleteTextView countryDropdown;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final ValidatableTextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final ValidatableTextInputLayout phoneLayout;

    /**
     * emailInput comes before countryDropdown here, unlike in the field order, so callers must
     * follow this signature; mixing up the two TextInputEditText arguments would still compile.
     */
    public FormInputsBinding(@NonNull View rootView, @NonNull MaterialTextView countryLabel,
                             @NonNull TextInputEditText emailInput,
                             @NonNull AutoCompleteTextView countryDropdown,
                             @NonNull TextInputLayout countryLayout,
                             @NonNull ValidatableTextInputLayout emailLayout,
                             @NonNull TextInputEditText phoneInput,
                             @NonNull ValidatableTextInputLayout phoneLayout) {
        this.rootView = rootView;
        this.countryDropdown = countryDropdown;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
