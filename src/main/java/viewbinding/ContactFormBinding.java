/*
 * Binds a personal-details form under a ConstraintLayout root: a header, a salutation label and
 * dropdown, and name and surname fields each paired with a validating layout. bind resolves seven
 * ids in order and builds the binding only when all are present. Field names do not follow the
 * ids: the views come from personal_details_ ids and the salutation dropdown is stored as
 * titleDropdown, so search by id rather than field name when the layout changes.
 */
package viewbinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

/**
 * View binding for R.layout.contact_form; bind looks its views up by id under the root.
 */
public final class ContactFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.personal_details_header, not from an id matching the field name.
     */
    @NonNull
    public final MaterialTextView editProfileHeader;

    @NonNull
    public final TextInputEditText editProfileName;

    @NonNull
    public final ValidatableTextInputLayout editProfileNameLayout;

    /**
     * Filled from R.id.personal_details_salutation_dropdown.
     */
    @NonNull
    public final AutoCompleteTextView titleDropdown;

    @NonNull
    public final MaterialTextView editProfileSalutationLabel;

    @NonNull
    public final TextInputEditText editProfileSurname;

    @NonNull
    public final ValidatableTextInputLayout editProfileSurnameLayout;

    /**
     * Name and surname take the same two types in matching positions; swapping them compiles, so
     * keep the order bind uses.
     */
    public ContactFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView editProfileHeader,
            @NonNull TextInputEditText editProfileName,
            @NonNull ValidatableTextInputLayout editProfileNameLayout,
            @NonNull AutoCompleteTextView titleDropdown,
            @NonNull MaterialTextView editProfileSalutationLabel,
            @NonNull TextInputEditText editProfileSurname,
            @NonNull ValidatableTextInputLayout editProfileSurnameLayout) {
        this.rootView = rootView;
        this.editProfileHeader = editProfileHeader;
        this.editProfileName = editProfileName;
        this.editProfileNameLayout = editProfileNameLayout;
        this.titleDropdown = titleDropdown;
        this.editProfileSalutationLabel = editProfileSalutationLabel;
        this.editProfileSurname = editProfileSurname;
        this.editProfileSurnameLayout = editProfileSurnameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactFormBinding bind(@NonNull View rootView) {
        // id holds the id being tested; e.g. if the name edit text is found but its layout is not,
        // the exception names personal_details_name_layout.
        int id;
        missingId: {
            id = R.id.personal_details_header;
            MaterialTextView editProfileHeader = ViewBindings.findChildViewById(rootView, id);
            if (editProfileHeader == null) {
                break missingId;
            }

            id = R.id.personal_details_name;
            TextInputEditText editProfileName = ViewBindings.findChildViewById(rootView, id);
            if (editProfileName == null) {
                break missingId;
            }

            id = R.id.personal_details_name_layout;
            ValidatableTextInputLayout editProfileNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (editProfileNameLayout == null) {
                break missingId;
            }

            // Assigning the generic lookup to AutoCompleteTextView inserts a cast, so a different
            // widget under this id throws ClassCastException instead of breaking out.
            id = R.id.personal_details_salutation_dropdown;
            AutoCompleteTextView titleDropdown = ViewBindings.findChildViewById(rootView, id);
            if (titleDropdown == null) {
                break missingId;
            }

            id = R.id.personal_details_salutation_label;
            MaterialTextView editProfileSalutationLabel = ViewBindings.findChildViewById(rootView, id);
            if (editProfileSalutationLabel == null) {
                break missingId;
            }

            id = R.id.personal_details_surname;
            TextInputEditText editProfileSurname = ViewBindings.findChildViewById(rootView, id);
            if (editProfileSurname == null) {
                break missingId;
            }

            id = R.id.personal_details_surname_layout;
            ValidatableTextInputLayout editProfileSurnameLayout = ViewBindings.findChildViewById(rootView, id);
            if (editProfileSurnameLayout == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout; all
            // seven lookups have passed by then.
            return new ContactFormBinding(
                    (ConstraintLayout) rootView,
                    editProfileHeader,
                    editProfileName,
                    editProfileNameLayout,
                    titleDropdown,
                    editProfileSalutationLabel,
                    editProfileSurname,
                    editProfileSurnameLayout);
        }
        // The message uses the id's resource name, so it shows personal_details_ names, not the
        // Java field names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
