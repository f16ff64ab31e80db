/*
 * Holds typed references to an emergency-contact form section under a ConstraintLayout root: a
 * header, a phone number field, a country-code drop-down and a relationship field, each input with
 * its own wrapper layout. bind resolves the seven children one at a time in declaration order and
 * builds the binding only when every lookup returns non-null. The shared int id is reassigned
 * before each lookup. When a lookup fails and the labeled block is exited, id still names the
 * failing view for the exception message.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

/**
 * View binding for R.layout.profile_emergency_contact_extra_information_layout; bind looks its views up by id under the root.
 */
public final class ProfileEmergencyContactExtraInformationLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView emergencyContactExtraInformationHeader;

    @NonNull
    public final TextInputEditText emergencyContactPhoneNumber;

    @NonNull
    public final AutoCompleteTextView emergencyContactPhoneNumberCountryCode;

    /**
     * The country-code wrapper is a plain TextInputLayout, while the phone number and relationship
     * wrappers are ValidatableTextInputLayout, and the binding exposes them with these distinct
     * static types.
     */
    @NonNull
    public final TextInputLayout emergencyContactPhoneNumberCountryCodeLayout;

    @NonNull
    public final ValidatableTextInputLayout emergencyContactPhoneNumberLayout;

    @NonNull
    public final TextInputEditText emergencyContactRelationship;

    @NonNull
    public final ValidatableTextInputLayout emergencyContactRelationshipLayout;

    public ProfileEmergencyContactExtraInformationLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView emergencyContactExtraInformationHeader,
            @NonNull TextInputEditText emergencyContactPhoneNumber,
            @NonNull AutoCompleteTextView emergencyContactPhoneNumberCountryCode,
            @NonNull TextInputLayout emergencyContactPhoneNumberCountryCodeLayout,
            @NonNull ValidatableTextInputLayout emergencyContactPhoneNumberLayout,
            @NonNull TextInputEditText emergencyContactRelationship,
            @NonNull ValidatableTextInputLayout emergencyContactRelationshipLayout) {
        this.rootView = rootView;
        this.emergencyContactExtraInformationHeader = emergencyContactExtraInformationHeader;
        this.emergencyContactPhoneNumber = emergencyContactPhoneNumber;
        this.emergencyContactPhoneNumberCountryCode = emergencyContactPhoneNumberCountryCode;
        this.emergencyContactPhoneNumberCountryCodeLayout = emergencyContactPhoneNumberCountryCodeLayout;
        this.emergencyContactPhoneNumberLayout = emergencyContactPhoneNumberLayout;
        this.emergencyContactRelationship = emergencyContactRelationship;
        this.emergencyContactRelationshipLayout = emergencyContactRelationshipLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout whose subtree contains all seven ids. The cast happens
     * only at construction, after every lookup has succeeded, so a missing id is reported before a
     * wrong root type would be.
     */
    @NonNull
    public static ProfileEmergencyContactExtraInformationLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emergency_contact_extra_information_header;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment. A view with this id but another class throws ClassCastException instead
            // of taking the missing-view path.
            MaterialTextView emergencyContactExtraInformationHeader = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactExtraInformationHeader == null) {
                break missingId;
            }

            id = R.id.emergency_contact_phone_number;
            TextInputEditText emergencyContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPhoneNumber == null) {
                break missingId;
            }

            id = R.id.emergency_contact_phone_number_country_code;
            // The country-code view is looked up before its layout, so if both are absent the
            // message names the inner view's id.
            AutoCompleteTextView emergencyContactPhoneNumberCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPhoneNumberCountryCode == null) {
                break missingId;
            }

            id = R.id.emergency_contact_phone_number_country_code_layout;
            TextInputLayout emergencyContactPhoneNumberCountryCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPhoneNumberCountryCodeLayout == null) {
                break missingId;
            }

            id = R.id.emergency_contact_phone_number_layout;
            ValidatableTextInputLayout emergencyContactPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPhoneNumberLayout == null) {
                break missingId;
            }

            id = R.id.emergency_contact_relationship;
            TextInputEditText emergencyContactRelationship = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactRelationship == null) {
                break missingId;
            }

            id = R.id.emergency_contact_relationship_layout;
            ValidatableTextInputLayout emergencyContactRelationshipLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactRelationshipLayout == null) {
                break missingId;
            }

            return new ProfileEmergencyContactExtraInformationLayoutBinding(
                    (ConstraintLayout) rootView,
                    emergencyContactExtraInformationHeader,
                    emergencyContactPhoneNumber,
                    emergencyContactPhoneNumberCountryCode,
                    emergencyContactPhoneNumberCountryCodeLayout,
                    emergencyContactPhoneNumberLayout,
                    emergencyContactRelationship,
                    emergencyContactRelationshipLayout);
        }
        // id holds the first id that came back null. For example, with the header and phone number
        // found but the country code missing, this resolves
        // id/emergency_contact_phone_number_country_code, and the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as an unchecked NullPointerException with the resource name
        // appended by concat, so callers see it as a crash at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
