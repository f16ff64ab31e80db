/*
 * Gives typed access to five views under an inflated ConstraintLayout: a caption, a country
 * TextInputLayout with its dropdown, a ValidatableTextInputLayout and a TextInputEditText. bind
 * looks them up by id in that fixed order. The first absent view stops the search and is reported
 * by name in a NullPointerException. The binding is built only when all five views are found.
 */
package viewbinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

/**
 * View binding over a ConstraintLayout root; callers inflate the layout themselves.
 */
public final class ProfileDetailsPhoneNumberLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final AutoCompleteTextView countryDropdown;

    @NonNull
    public final ValidatableTextInputLayout validatedLayout;

    @NonNull
    public final TextInputEditText firstNameInput;

    public ProfileDetailsPhoneNumberLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView captionText,
            @NonNull TextInputLayout countryLayout,
            @NonNull AutoCompleteTextView countryDropdown,
            @NonNull ValidatableTextInputLayout validatedLayout,
            @NonNull TextInputEditText firstNameInput) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.countryLayout = countryLayout;
        this.countryDropdown = countryDropdown;
        this.validatedLayout = validatedLayout;
        this.firstNameInput = firstNameInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileDetailsPhoneNumberLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the first id that was not found.
        // The order below therefore decides which view is named when several are absent.
        int id;
        missingId: {
            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.country_layout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.country_dropdown;
            // Looked up from the root like the others, not from countryLayout, so it is found
            // wherever it sits below the root. Nothing here checks that it is nested in that
            // layout.
            AutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
            if (countryDropdown == null) {
                break missingId;
            }

            id = R.id.validated_layout;
            ValidatableTextInputLayout validatedLayout = ViewBindings.findChildViewById(rootView, id);
            if (validatedLayout == null) {
                break missingId;
            }

            id = R.id.first_name_input;
            TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            // Built only after all five lookups succeed, so no field of the result is null. The
            // root cast throws ClassCastException if the view is not a ConstraintLayout.
            return new ProfileDetailsPhoneNumberLayoutBinding(
                    (ConstraintLayout) rootView,
                    captionText,
                    countryLayout,
                    countryDropdown,
                    validatedLayout,
                    firstNameInput);
        }
        // Example: if caption_text and country_layout exist but country_dropdown does not, id
        // still holds R.id.country_dropdown and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
