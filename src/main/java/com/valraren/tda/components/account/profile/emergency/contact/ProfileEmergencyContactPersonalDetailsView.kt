/*
 * Renders the name section of an emergency contact edit form, a header with first-name and surname
 * fields, and exposes the typed values as one model. Construction inflates the layout into this
 * view, resolves each child, builds the binding from them, then sets header text, hints and
 * accessibility descriptions from string resources. The owner reads
 * emergencyContactPersonalDetails to collect input and calls isValid to check both name fields.
 * Unlike the extra-information view, it keeps no state of its own beyond the binding.
 */
package com.valraren.tda.components.account.profile.emergency.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorContentDescriptionRes
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactPersonalDetails
import com.valraren.tda.core.di.resources.ResourceHolder
import convert.nullIfEmpty
import databinding.ProfileEmergencyContactPersonalDetailsLayoutBinding
import app.marker.MarkerValidator
import app.validation.ValidationStep

/**
 * No parameter has a default, so only the (Context, AttributeSet?) constructor exists, which is
 * the one layout inflation calls.
 */
class ProfileEmergencyContactPersonalDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs
), ValidationStep {

    /**
     * Assigned once after every lookup in init succeeds; the model getter and isValid depend on
     * it.
     */
    internal val binding: ProfileEmergencyContactPersonalDetailsLayoutBinding
    /**
     * First read inside init when the header text is set, so ResourceHolder must already be able
     * to supply a provider when this view is constructed.
     */
    private val stringProvider: StringProvider by lazy { ResourceHolder.provideStringProvider() }
    /**
     * Recomputed on every read from the two fields, so it reflects the text at that moment and
     * nothing is cached. The order is first name then surname; an untouched surname field gives
     * the empty string, which is handed to nullIfEmpty like any other value.
     */
    val emergencyContactPersonalDetails: EmergencyContactPersonalDetails
        get() = EmergencyContactPersonalDetails(
            "${binding.emergencyContactPersonalDetailsName.text}".nullIfEmpty(),
            "${binding.emergencyContactPersonalDetailsSurname.text}".nullIfEmpty()
        )

    init {
        // The layout's children are attached directly to this view, so the lookups below search
        // this view itself.
        LayoutInflater.from(context).inflate(R.layout.profile_emergency_contact_personal_details_layout, this)

        // Look up every view of the inflated layout; a missing one is reported by its resource name
        val header = ViewBindings.findChildViewById<MaterialTextView>(
            this, R.id.emergency_contact_personal_details_header
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_personal_details_header)
        )
        val name = ViewBindings.findChildViewById<TextInputEditText>(
            this, R.id.emergency_contact_personal_details_name
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_personal_details_name)
        )
        val nameLayout = ViewBindings.findChildViewById<ValidatableTextInputLayout>(
            this, R.id.emergency_contact_personal_details_name_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_personal_details_name_layout)
        )
        val surname = ViewBindings.findChildViewById<TextInputEditText>(
            this, R.id.emergency_contact_personal_details_surname
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_personal_details_surname)
        )
        val surnameLayout = ViewBindings.findChildViewById<ValidatableTextInputLayout>(
            this, R.id.emergency_contact_personal_details_surname_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.emergency_contact_personal_details_surname_layout)
        )

        // Arguments are positional and name and surname share both their edit-text type and their
        // layout class, so swapping them would compile but bind the wrong fields; the order must
        // match the binding's constructor.
        binding = ProfileEmergencyContactPersonalDetailsLayoutBinding(
            this,
            header,
            name,
            nameLayout,
            surname,
            surnameLayout
        )

        // Header text and both hints come from the string provider at runtime rather than from the
        // layout.
        Sydalio.setText2(header, stringProvider.getString(R.string.customer_account_emergency_edit_name_section))
        nameLayout.hint =
            stringProvider.getString(R.string.customer_account_emergency_edit_firstname)
        surnameLayout.hint =
            stringProvider.getString(R.string.customer_account_emergency_edit_surname)

        // Accessibility descriptions go on the header and the two edit texts, while the error
        // descriptions below go on the layouts that isValid checks.
        header.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_name_section
        )

        name.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_first_name
        )

        surname.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_last_name
        )

        nameLayout.setErrorContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_first_name_error
        )

        surnameLayout.setErrorContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_last_name_error
        )
    }

    /**
     * Delegates to MarkerValidator.validateAll with both name layouts; the header takes no part in
     * the check.
     */
    override fun isValid(): Boolean {
        return MarkerValidator.validateAll(
            binding.emergencyContactPersonalDetailsNameLayout,
            binding.emergencyContactPersonalDetailsSurnameLayout
        )
    }

    override fun onValid() {
    }

    override fun onInvalid() {
    }
}
