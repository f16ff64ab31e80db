/*
 * Holds the views of a personal-details form: a title, a date-of-birth view, first and last name
 * inputs with their validating layouts, an error text, a country dropdown with its layout, an
 * alert banner, a progress overlay and a nested binding built from a footer view. bind looks up
 * each child by ID under the root. It stops at the first one that is absent and throws a
 * NullPointerException naming that ID. Only when every lookup succeeds does it cast the root and
 * build the nested footer binding. getRoot returns the constraint layout root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.DateOfBirthView;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.R;

public final class PersonalDetailsFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final DateOfBirthView dateOfBirthView;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final ValidatableTextInputLayout firstNameLayout;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final ValidatableTextInputLayout lastNameLayout;
    @NonNull
    public final AutoCompleteTextView countryDropdown;
    @NonNull
    public final TextInputLayout countryLayout;
    @NonNull
    public final AlertBannerView alertBanner;
    @NonNull
    public final ContentLoadingProgressWithOverlay progressOverlay;
    @NonNull
    public final ButtonPairBinding2 footerBinding;

    /**
     * Arguments go by position, and several pairs share a type (titleText and errorText, the two
     * name inputs, the two name layouts), so a swapped pair compiles but wires each field to the
     * other view.
     */
    public PersonalDetailsFormBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView titleText, @NonNull DateOfBirthView dateOfBirthView, @NonNull TextInputEditText firstNameInput, @NonNull MaterialTextView errorText, @NonNull ValidatableTextInputLayout firstNameLayout, @NonNull TextInputEditText lastNameInput, @NonNull ValidatableTextInputLayout lastNameLayout, @NonNull AutoCompleteTextView countryDropdown, @NonNull TextInputLayout countryLayout, @NonNull AlertBannerView alertBanner, @NonNull ContentLoadingProgressWithOverlay progressOverlay, @NonNull ButtonPairBinding2 footerBinding) {
        this.root = root;
        this.titleText = titleText;
        this.dateOfBirthView = dateOfBirthView;
        this.firstNameInput = firstNameInput;
        this.errorText = errorText;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.alertBanner = alertBanner;
        this.progressOverlay = progressOverlay;
        this.footerBinding = footerBinding;
    }


    /**
     * Binds the views of fragment_add_travel_companion; the footer is its single button.
     */
    @NonNull
    public static PersonalDetailsFormBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it is the ID that was not found,
        // which the error path turns into a resource name.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below, so
        // reaching the return means all twelve child views were found.
        missingId: {
            id = R.id.title_text;
            // findChildViewById is generic, so a view that has this ID but a different class fails
            // with ClassCastException at this assignment, not with the missing-ID error.
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.date_of_birth_view;
            DateOfBirthView dateOfBirthView = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthView == null) {
                break missingId;
            }

            id = R.id.first_name_input;
            TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first null. For example, if error_text is
            // absent, the title, date of birth and first name input are found, id becomes
            // R.id.error_text, and later views are never searched.
            id = R.id.error_text;
            MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.first_name_layout;
            ValidatableTextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.last_name_input;
            TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.last_name_layout;
            ValidatableTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.country_dropdown;
            AutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
            if (countryDropdown == null) {
                break missingId;
            }

            id = R.id.country_layout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.alert_banner;
            AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
            if (alertBanner == null) {
                break missingId;
            }

            id = R.id.progress_overlay;
            ContentLoadingProgressWithOverlay progressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlay == null) {
                break missingId;
            }

            id = R.id.footer_button;
            // The footer is taken as a plain View because it is handed to ButtonPairBinding2.bind
            // rather than stored directly; only its presence is checked here.
            View footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup, so a missing
            // child is reported before a root of the wrong type could raise ClassCastException.
            return new PersonalDetailsFormBinding(
                    (ConstraintLayout) rootView,
                    titleText,
                    dateOfBirthView,
                    firstNameInput,
                    errorText,
                    firstNameLayout,
                    lastNameInput,
                    lastNameLayout,
                    countryDropdown,
                    countryLayout,
                    alertBanner,
                    progressOverlay,
                    ButtonPairBinding2.bind(footerButton));
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // ends in something like id/error_text rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
