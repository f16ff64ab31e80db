/*
 * Renders the extra-information block of an emergency contact edit form and exposes its current
 * values as one model. The block holds a header, a country-code dropdown, a phone number field and
 * a relationship field. Construction inflates the layout into this view and resolves each child
 * into a binding. It then sets the header text, hints and accessibility descriptions from string
 * resources. The owner writes contactId and selectedCountryCode, reads
 * emergencyContactExtraInformation to collect the input, and calls isValid to check the phone
 * number and relationship fields.
 */
package com.valraren.tda.components.account.profile.emergency.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorContentDescriptionRes
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactExtraInformation
import com.valraren.tda.core.di.resources.ResourceHolder
import convert.nullIfEmpty
import databinding.ProfileEmergencyContactExtraInformationLayoutBinding
import app.marker.MarkerValidator
import app.validation.ValidationStep

/**
 * No parameter has a default, so only the (Context, AttributeSet?) constructor exists, the form
 * layout inflation uses; code creating the view directly must pass attrs, null allowed.
 */
class ProfileEmergencyContactExtraInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs
), ValidationStep {

    /**
     * Assigned once, after all lookups in init succeed; the model getter and isValid read it, so
     * they see exactly the child views found there.
     */
    internal val binding: ProfileEmergencyContactExtraInformationLayoutBinding
    /**
     * Lazy, but first read inside init when the header text is set, so ResourceHolder must be able
     * to supply a provider at the moment this view is constructed.
     */
    private val stringProvider: StringProvider by lazy { ResourceHolder.provideStringProvider() }

    /**
     * Set by the owner and never shown in the layout.
     */
    var contactId: String? = null

    /**
     * The phone country code picked in the dropdown, or the fallback code set when the form is
     * bound. Null until then.
     */
    var selectedCountryCode: String? = null

    /**
     * Rebuilt on every read from the current field text and selectedCountryCode, so each read is a
     * snapshot and later edits do not change a model already taken. Values go in the order country
     * code, phone number, relationship. For example, before any code is picked selectedCountryCode
     * is null and the safe call leaves the first value null without calling nullIfEmpty.
     */
    val emergencyContactExtraInformation: EmergencyContactExtraInformation
        get() = EmergencyContactExtraInformation(
            selectedCountryCode?.nullIfEmpty(),
            "${binding.emergencyContactPhoneNumber.text}".nullIfEmpty(),
            "${binding.emergencyContactRelationship.text}".nullIfEmpty(),
        )

    init {
        // Passing this as the root attaches the layout's children directly to this view, which is
        // why the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.profile_emergency_contact_extra_information_layout, this)

        // Look up every view of the inflated layout; a missing one is reported by its resource name
        val header = ViewBindings.findChildViewById<MaterialTextView>(
            this, R.id.emergency_contact_extra_information_header
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_extra_information_header)
        )
        val phoneNumber = ViewBindings.findChildViewById<TextInputEditText>(
            this, R.id.emergency_contact_phone_number
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_phone_number)
        )
        val countryCode = ViewBindings.findChildViewById<AutoCompleteTextView>(
            this, R.id.emergency_contact_phone_number_country_code
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_phone_number_country_code)
        )
        val countryCodeLayout = ViewBindings.findChildViewById<TextInputLayout>(
            this, R.id.emergency_contact_phone_number_country_code_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_phone_number_country_code_layout)
        )
        val phoneNumberLayout = ViewBindings.findChildViewById<ValidatableTextInputLayout>(
            this, R.id.emergency_contact_phone_number_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_phone_number_layout)
        )
        val relationship = ViewBindings.findChildViewById<TextInputEditText>(
            this, R.id.emergency_contact_relationship
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_relationship)
        )
        val relationshipLayout = ViewBindings.findChildViewById<ValidatableTextInputLayout>(
            this, R.id.emergency_contact_relationship_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_relationship_layout)
        )

        // Arguments are positional and several views share a type, both edit texts being
        // TextInputEditText and both validatable layouts the same class, so the order must match
        // the binding's constructor or fields would be wired to the wrong views with no compile
        // error.
        binding = ProfileEmergencyContactExtraInformationLayoutBinding(
            this,
            header,
            phoneNumber,
            countryCode,
            countryCodeLayout,
            phoneNumberLayout,
            relationship,
            relationshipLayout
        )

        // Header text and all three hints are set at runtime from the string provider, replacing
        // any set in the layout.
        Sydalio.setText2(header, stringProvider.getString(R.string.customer_account_emergency_edit_moreinfo_section))
        countryCodeLayout.hint =
            stringProvider.getString(R.string.customer_account_emergency_edit_country_code)
        phoneNumberLayout.hint =
            stringProvider.getString(R.string.customer_account_emergency_edit_phone)
        relationshipLayout.hint =
            stringProvider.getString(R.string.customer_account_emergency_edit_relationship)

        // Content descriptions are applied by resource id; the country code gets one on both the
        // dropdown and its surrounding layout, while phone number and relationship get theirs on
        // the edit text only.
        header.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_extra_information_section
        )

        countryCode.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_phone_number_country_code
        )
        phoneNumber.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_phone_number
        )
        countryCodeLayout.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_phone_number_country_code_label
        )
        relationship.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_relationship
        )

        // Error descriptions go only to the two layouts that isValid checks; the country-code
        // layout gets none.
        phoneNumberLayout.setErrorContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_phone_number_error
        )
        relationshipLayout.setErrorContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_relationship_error
        )

    }

    /**
     * Delegates to MarkerValidator.validateAll with the phone number and relationship layouts
     * only; the country-code dropdown and selectedCountryCode are not passed in, so they take no
     * part in this check.
     */
    override fun isValid(): Boolean {
        return MarkerValidator.validateAll(
            binding.emergencyContactPhoneNumberLayout,
            binding.emergencyContactRelationshipLayout
        )
    }

    override fun onValid() {
    }

    override fun onInvalid() {
    }
}
