/*
 * Binds the SMS assistant content layout, rooted in a NestedScrollView: an icon sub-binding, title
 * and body texts, a current-number label and value, country and phone input layouts with their
 * fields, a checkbox, and submit and FAQ button sub-bindings. bind resolves twelve ids in field
 * order and wraps three of the views in ViewIconTuiBinding, PrimaryButtonBinding and
 * TertiaryButtonBinding. The first id that comes back null ends bind with a NullPointerException
 * naming it. The root is cast to NestedScrollView only after all twelve are found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;
import databinding.TertiaryButtonBinding;

/**
 * View binding for R.layout.sms_assistant_content; bind looks its views up by id under the root.
 */
public final class SmsAssistantContentBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to NestedScrollView rather than ConstraintLayout; getRoot
     * returns it as that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Holds the ViewIconTuiBinding built from the sms_assistant_icon view, in place of the view
     * itself.
     */
    @NonNull
    public final ViewIconTuiBinding smsAssistantIcon;

    @NonNull
    public final TextView smsAssistantTitle;

    @NonNull
    public final TextView smsAssistantBody;

    @NonNull
    public final TextView currentNumberTitle;

    @NonNull
    public final TextView currentNumber;

    /**
     * A plain TextInputLayout paired with smsAssistantCountry; the two ids are looked up
     * independently.
     */
    @NonNull
    public final TextInputLayout smsAssistantCountryInputLayout;

    /**
     * The country entry is a MaterialAutoCompleteTextView, not a TextInputEditText like
     * smsAssistantPhone.
     */
    @NonNull
    public final MaterialAutoCompleteTextView smsAssistantCountry;

    @NonNull
    public final TextInputLayout smsAssistantPhoneInputLayout;

    @NonNull
    public final TextInputEditText smsAssistantPhone;

    /**
     * Found by R.id.checkbox; the lookup returns the first view under the root with that id, so
     * the id must not repeat in this tree.
     */
    @NonNull
    public final CheckBox checkbox;

    /**
     * PrimaryButtonBinding and TertiaryButtonBinding both come from the top-level databinding
     * package, not this one.
     */
    @NonNull
    public final PrimaryButtonBinding smsAssistantSubmit;

    @NonNull
    public final TertiaryButtonBinding smsAssistantFaq;

    public SmsAssistantContentBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ViewIconTuiBinding smsAssistantIcon,
            @NonNull TextView smsAssistantTitle,
            @NonNull TextView smsAssistantBody,
            @NonNull TextView currentNumberTitle,
            @NonNull TextView currentNumber,
            @NonNull TextInputLayout smsAssistantCountryInputLayout,
            @NonNull MaterialAutoCompleteTextView smsAssistantCountry,
            @NonNull TextInputLayout smsAssistantPhoneInputLayout,
            @NonNull TextInputEditText smsAssistantPhone,
            @NonNull CheckBox checkbox,
            @NonNull PrimaryButtonBinding smsAssistantSubmit,
            @NonNull TertiaryButtonBinding smsAssistantFaq) {
        this.rootView = rootView;
        this.smsAssistantIcon = smsAssistantIcon;
        this.smsAssistantTitle = smsAssistantTitle;
        this.smsAssistantBody = smsAssistantBody;
        this.currentNumberTitle = currentNumberTitle;
        this.currentNumber = currentNumber;
        this.smsAssistantCountryInputLayout = smsAssistantCountryInputLayout;
        this.smsAssistantCountry = smsAssistantCountry;
        this.smsAssistantPhoneInputLayout = smsAssistantPhoneInputLayout;
        this.smsAssistantPhone = smsAssistantPhone;
        this.checkbox = checkbox;
        this.smsAssistantSubmit = smsAssistantSubmit;
        this.smsAssistantFaq = smsAssistantFaq;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsAssistantContentBinding bind(@NonNull View rootView) {
        // Reassigned before each of the twelve lookups, so after a break it holds the id that was
        // not found.
        int id;
        // A break anywhere in this block skips the return and falls through to the throw after it.
        missingId: {
            id = R.id.sms_assistant_icon;
            // Fetched as a plain View since only its ViewIconTuiBinding is stored.
            View smsAssistantIcon = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantIcon == null) {
                break missingId;
            }
            // Bound right away, before the eleven remaining lookups; if any of them fails, this
            // binding is dropped along with the exception.
            ViewIconTuiBinding binding_smsAssistantIcon = ViewIconTuiBinding.bind(smsAssistantIcon);

            id = R.id.sms_assistant_title;
            TextView smsAssistantTitle = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantTitle == null) {
                break missingId;
            }

            id = R.id.sms_assistant_body;
            TextView smsAssistantBody = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantBody == null) {
                break missingId;
            }

            id = R.id.current_number_title;
            TextView currentNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (currentNumberTitle == null) {
                break missingId;
            }

            id = R.id.current_number;
            TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
            if (currentNumber == null) {
                break missingId;
            }

            id = R.id.sms_assistant_country_input_layout;
            // The generic lookup result is cast to TextInputLayout on assignment; a view of
            // another class with this id throws ClassCastException.
            TextInputLayout smsAssistantCountryInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantCountryInputLayout == null) {
                break missingId;
            }

            id = R.id.sms_assistant_country;
            // Cast to MaterialAutoCompleteTextView on assignment, so a plain EditText with this id
            // would throw ClassCastException, not the missing-view error.
            MaterialAutoCompleteTextView smsAssistantCountry = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantCountry == null) {
                break missingId;
            }

            id = R.id.sms_assistant_phone_input_layout;
            TextInputLayout smsAssistantPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantPhoneInputLayout == null) {
                break missingId;
            }

            id = R.id.sms_assistant_phone;
            TextInputEditText smsAssistantPhone = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantPhone == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.sms_assistant_submit;
            // Kept as a plain View because only the PrimaryButtonBinding built from it is stored.
            View smsAssistantSubmit = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantSubmit == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_smsAssistantSubmit = PrimaryButtonBinding.bind(smsAssistantSubmit);

            id = R.id.sms_assistant_faq;
            View smsAssistantFaq = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantFaq == null) {
                break missingId;
            }
            // The last of the three wrapped views; reaching this line means all twelve ids were
            // found.
            TertiaryButtonBinding binding_smsAssistantFaq = TertiaryButtonBinding.bind(smsAssistantFaq);

            // Cast to NestedScrollView only here; a root of any other class throws
            // ClassCastException even with every child present.
            return new SmsAssistantContentBinding(
                    (NestedScrollView) rootView,
                    binding_smsAssistantIcon,
                    smsAssistantTitle,
                    smsAssistantBody,
                    currentNumberTitle,
                    currentNumber,
                    smsAssistantCountryInputLayout,
                    smsAssistantCountry,
                    smsAssistantPhoneInputLayout,
                    smsAssistantPhone,
                    checkbox,
                    binding_smsAssistantSubmit,
                    binding_smsAssistantFaq);
        }
        // Example: if only sms_assistant_phone is missing, the eight lookups before it succeed, id
        // stays at R.id.sms_assistant_phone and the message ends in id/sms_assistant_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
