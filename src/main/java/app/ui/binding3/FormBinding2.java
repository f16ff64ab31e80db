/*
 * Gives typed access to a personal-details form. First name, last name, email, phone and birth
 * date each have a TextInputEditText paired with a ValidatableTextInputLayout, and there is also a
 * country AutoCompleteTextView. The root is kept as a plain View. All references are final and set
 * once in the constructor, and getRoot returns that root.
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

public final class FormBinding2 implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final TextInputEditText firstNameInput;

    @NonNull public final ValidatableTextInputLayout firstNameLayout;

    @NonNull public final AutoCompleteTextView countryInput;

    @NonNull public final TextInputEditText lastNameInput;

    @NonNull public final ValidatableTextInputLayout lastNameLayout;

    @NonNull public final TextInputEditText emailInput;

    @NonNull public final ValidatableTextInputLayout emailLayout;

    @NonNull public final TextInputEditText phoneInput;

    @NonNull public final ValidatableTextInputLayout phoneLayout;

    @NonNull public final TextInputEditText birthDateInput;

    @NonNull public final ValidatableTextInputLayout birthDateLayout;

    /**
     * Five TextInputEditText and five ValidatableTextInputLayout parameters come in a fixed
     * sequence, so any swap within either type still compiles; each argument must match the name
     * of its parameter.
     */
    public FormBinding2(@NonNull View rootView, @NonNull TextInputEditText firstNameInput,
            @NonNull ValidatableTextInputLayout firstNameLayout,
            @NonNull AutoCompleteTextView countryInput, @NonNull TextInputLayout countryLayout,
            @NonNull MaterialTextView formTitle, @NonNull TextInputEditText lastNameInput,
            @NonNull ValidatableTextInputLayout lastNameLayout,
            @NonNull TextInputEditText emailInput,
            @NonNull ValidatableTextInputLayout emailLayout,
            @NonNull TextInputEditText phoneInput,
            @NonNull ValidatableTextInputLayout phoneLayout,
            @NonNull TextInputEditText birthDateInput,
            @NonNull ValidatableTextInputLayout birthDateLayout) {
        this.rootView = rootView;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.countryInput = countryInput;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.birthDateInput = birthDateInput;
        this.birthDateLayout = birthDateLayout;
    }

    /**
     * Returns the plain View passed first to the constructor, which is the view to attach to a
     * parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
