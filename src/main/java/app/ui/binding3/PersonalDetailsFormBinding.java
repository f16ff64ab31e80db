package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import com.valraren.tda.landetec.ui.views.DateOfBirthView;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * Form binding with a ConstraintLayout root, name and country inputs, a date of birth view, error
 * text, an alert banner, a progress overlay and a nested footer binding.
 */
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
    /**
     * countryDropdown and countryLayout are separate fields. The constructor never checks that one
     * sits inside the other.
     */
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
     * This takes thirteen arguments, and several share a type: titleText and errorText, the two
     * name inputs, and the two name layouts. Swapping any pair compiles but binds the wrong view.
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

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
