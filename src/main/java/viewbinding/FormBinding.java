/*
 * Binds an address form under a ConstraintLayout root: a header, a country dropdown in its layout,
 * and town, three address lines and post code, each an edit text paired with a validating layout.
 * bind checks thirteen ids in order, each view just before its layout, and returns the binding
 * only once all are found; the first missing id ends the block and the exception names it. Field
 * names differ from the profile_address_ ids: town comes from the city ids and addressOne to
 * addressThree from line1 to line3.
 */
package viewbinding;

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
 * View binding for R.layout.form; bind looks its views up by id under the root.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.profile_address_city; its paired layout is townLayout.
     */
    @NonNull
    public final TextInputEditText townView;

    @NonNull
    public final ValidatableTextInputLayout townLayout;

    /**
     * The only dropdown here; its layout is held as a plain TextInputLayout, not a
     * ValidatableTextInputLayout like the other fields.
     */
    @NonNull
    public final AutoCompleteTextView countryDropdown;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final MaterialTextView headerTextView;

    @NonNull
    public final TextInputEditText addressOneView;

    @NonNull
    public final ValidatableTextInputLayout addressOneLayout;

    @NonNull
    public final TextInputEditText addressTwoView;

    @NonNull
    public final ValidatableTextInputLayout addressTwoLayout;

    @NonNull
    public final TextInputEditText addressThreeView;

    @NonNull
    public final ValidatableTextInputLayout addressThreeLayout;

    @NonNull
    public final TextInputEditText postCodeView;

    @NonNull
    public final ValidatableTextInputLayout postCodeLayout;

    /**
     * Thirteen views follow the root in bind's lookup order; neighbours often share a type, e.g.
     * addressTwoView and addressThreeView, so a swap would still compile.
     */
    public FormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText townView,
            @NonNull ValidatableTextInputLayout townLayout,
            @NonNull AutoCompleteTextView countryDropdown,
            @NonNull TextInputLayout countryLayout,
            @NonNull MaterialTextView headerTextView,
            @NonNull TextInputEditText addressOneView,
            @NonNull ValidatableTextInputLayout addressOneLayout,
            @NonNull TextInputEditText addressTwoView,
            @NonNull ValidatableTextInputLayout addressTwoLayout,
            @NonNull TextInputEditText addressThreeView,
            @NonNull ValidatableTextInputLayout addressThreeLayout,
            @NonNull TextInputEditText postCodeView,
            @NonNull ValidatableTextInputLayout postCodeLayout) {
        this.rootView = rootView;
        this.townView = townView;
        this.townLayout = townLayout;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.headerTextView = headerTextView;
        this.addressOneView = addressOneView;
        this.addressOneLayout = addressOneLayout;
        this.addressTwoView = addressTwoView;
        this.addressTwoLayout = addressTwoLayout;
        this.addressThreeView = addressThreeView;
        this.addressThreeLayout = addressThreeLayout;
        this.postCodeView = postCodeView;
        this.postCodeLayout = postCodeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // id records the lookup in progress; e.g. if the city, country and header views resolve
        // but profile_address_line1 is missing, the message names line1 and the remaining seven
        // ids are never tried.
        int id;
        missingId: {
            id = R.id.profile_address_city;
            TextInputEditText townView = ViewBindings.findChildViewById(rootView, id);
            if (townView == null) {
                break missingId;
            }

            id = R.id.profile_address_city_layout;
            ValidatableTextInputLayout townLayout = ViewBindings.findChildViewById(rootView, id);
            if (townLayout == null) {
                break missingId;
            }

            // Assigning the generic lookup to AutoCompleteTextView inserts a cast, so a different
            // widget under this id throws ClassCastException rather than breaking out.
            id = R.id.profile_address_country_dropdown;
            AutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
            if (countryDropdown == null) {
                break missingId;
            }

            id = R.id.profile_address_country_layout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.profile_address_header;
            MaterialTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.profile_address_line1;
            TextInputEditText addressOneView = ViewBindings.findChildViewById(rootView, id);
            if (addressOneView == null) {
                break missingId;
            }

            id = R.id.profile_address_line1_layout;
            ValidatableTextInputLayout addressOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressOneLayout == null) {
                break missingId;
            }

            id = R.id.profile_address_line2;
            TextInputEditText addressTwoView = ViewBindings.findChildViewById(rootView, id);
            if (addressTwoView == null) {
                break missingId;
            }

            id = R.id.profile_address_line2_layout;
            ValidatableTextInputLayout addressTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressTwoLayout == null) {
                break missingId;
            }

            id = R.id.profile_address_line3;
            TextInputEditText addressThreeView = ViewBindings.findChildViewById(rootView, id);
            if (addressThreeView == null) {
                break missingId;
            }

            id = R.id.profile_address_line3_layout;
            ValidatableTextInputLayout addressThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressThreeLayout == null) {
                break missingId;
            }

            // Post code ids are checked last; a missing post code layout is reported only when the
            // twelve earlier lookups succeed.
            id = R.id.profile_address_post_code;
            TextInputEditText postCodeView = ViewBindings.findChildViewById(rootView, id);
            if (postCodeView == null) {
                break missingId;
            }

            id = R.id.profile_address_post_code_layout;
            ValidatableTextInputLayout postCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (postCodeLayout == null) {
                break missingId;
            }

            // Argument order must match the constructor; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FormBinding(
                    (ConstraintLayout) rootView,
                    townView,
                    townLayout,
                    countryDropdown,
                    countryLayout,
                    headerTextView,
                    addressOneView,
                    addressOneLayout,
                    addressTwoView,
                    addressTwoLayout,
                    addressThreeView,
                    addressThreeLayout,
                    postCodeView,
                    postCodeLayout);
        }
        // Only reached after a break; the message shows the profile_address_ resource name, not
        // the Java field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
