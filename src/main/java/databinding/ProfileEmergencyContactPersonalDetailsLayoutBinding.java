/*
 * Binds an emergency-contact personal-details section under a ConstraintLayout root: a header plus
 * name and surname fields, each paired with a ValidatableTextInputLayout wrapper. bind walks the
 * five ids in order, reassigning one shared id before each lookup. It either returns a fully
 * populated binding or leaves the labeled block at the first null and throws with that id's
 * resource name. Every public field is final and set once by the constructor, so the binding never
 * changes which views it points at.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

/**
 * View binding for R.layout.profile_emergency_contact_personal_details_layout; bind looks its views up by id under the root.
 */
public final class ProfileEmergencyContactPersonalDetailsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView emergencyContactPersonalDetailsHeader;

    @NonNull
    public final TextInputEditText emergencyContactPersonalDetailsName;

    /**
     * Each edit text and its wrapper are separate fields, so callers reach the input and its
     * wrapper directly without walking the hierarchy.
     */
    @NonNull
    public final ValidatableTextInputLayout emergencyContactPersonalDetailsNameLayout;

    @NonNull
    public final TextInputEditText emergencyContactPersonalDetailsSurname;

    @NonNull
    public final ValidatableTextInputLayout emergencyContactPersonalDetailsSurnameLayout;

    public ProfileEmergencyContactPersonalDetailsLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView emergencyContactPersonalDetailsHeader,
            @NonNull TextInputEditText emergencyContactPersonalDetailsName,
            @NonNull ValidatableTextInputLayout emergencyContactPersonalDetailsNameLayout,
            @NonNull TextInputEditText emergencyContactPersonalDetailsSurname,
            @NonNull ValidatableTextInputLayout emergencyContactPersonalDetailsSurnameLayout) {
        this.rootView = rootView;
        this.emergencyContactPersonalDetailsHeader = emergencyContactPersonalDetailsHeader;
        this.emergencyContactPersonalDetailsName = emergencyContactPersonalDetailsName;
        this.emergencyContactPersonalDetailsNameLayout = emergencyContactPersonalDetailsNameLayout;
        this.emergencyContactPersonalDetailsSurname = emergencyContactPersonalDetailsSurname;
        this.emergencyContactPersonalDetailsSurnameLayout = emergencyContactPersonalDetailsSurnameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout. That cast runs last, after the five lookups, so a wrong
     * root type with all ids present fails with ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public static ProfileEmergencyContactPersonalDetailsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emergency_contact_personal_details_header;
            MaterialTextView emergencyContactPersonalDetailsHeader = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPersonalDetailsHeader == null) {
                break missingId;
            }

            id = R.id.emergency_contact_personal_details_name;
            // The generic lookup's result is checked against TextInputEditText at this assignment,
            // so a view with this id but another class throws ClassCastException here.
            TextInputEditText emergencyContactPersonalDetailsName = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPersonalDetailsName == null) {
                break missingId;
            }

            // The name field is looked up before its wrapper, so if both are missing the message
            // names the field's id.
            id = R.id.emergency_contact_personal_details_name_layout;
            ValidatableTextInputLayout emergencyContactPersonalDetailsNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPersonalDetailsNameLayout == null) {
                break missingId;
            }

            id = R.id.emergency_contact_personal_details_surname;
            TextInputEditText emergencyContactPersonalDetailsSurname = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPersonalDetailsSurname == null) {
                break missingId;
            }

            id = R.id.emergency_contact_personal_details_surname_layout;
            ValidatableTextInputLayout emergencyContactPersonalDetailsSurnameLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPersonalDetailsSurnameLayout == null) {
                break missingId;
            }

            return new ProfileEmergencyContactPersonalDetailsLayoutBinding(
                    (ConstraintLayout) rootView,
                    emergencyContactPersonalDetailsHeader,
                    emergencyContactPersonalDetailsName,
                    emergencyContactPersonalDetailsNameLayout,
                    emergencyContactPersonalDetailsSurname,
                    emergencyContactPersonalDetailsSurnameLayout);
        }
        // For example, with the header and both name views found but the surname field absent, id
        // is R.id.emergency_contact_personal_details_surname. The surname layout lookup never
        // runs, and the message ends in id/emergency_contact_personal_details_surname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
