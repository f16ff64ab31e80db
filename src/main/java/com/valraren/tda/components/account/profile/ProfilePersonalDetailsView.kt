/*
 * A ConstraintLayout form for a person's title, first name and surname. It inflates its layout,
 * collects the child views into a ContactFormBinding and sets labels, hints and accessibility
 * text. setProfileName fills the title dropdown and the name fields from a ProfileNameViewModel
 * and applies validation models to the two name layouts. getUserDetails reads the current texts
 * back into a UserDetails. isValid checks only the two name layouts.
 */
package com.valraren.tda.components.account.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.valraren.authentication.model.success.UserDetails
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorContentDescriptionRes
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import com.valraren.tda.components.utils.DropdownAdapter
import editprofile.model.ProfileNameViewModel
import app.marker.MarkerValidator
import app.validation.ValidationStep
import viewbinding.ContactFormBinding

/**
 * A custom view that displays and manages profile personal details information.
 * Uses ViewBinding to access UI components and handles input validation for profile data.
 */
@StabilityInferred(parameters = 0)
class ProfilePersonalDetailsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ValidationStep {

    /**
     * Assigned once in init. The private view properties below read through it, so they must not
     * be used before it is set.
     */
    private val binding: ContactFormBinding

    /**
     * Lazy, so the provider is first fetched when initViews asks for a string.
     */
    private val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }

    init {
        // Attaches the inflated children to this view, so findRequiredView can look them up by ID.
        LayoutInflater.from(context).inflate(R.layout.profile_details_personal_info_layout, this)
        val header = findRequiredView<MaterialTextView>(R.id.personal_details_header)
        val name = findRequiredView<TextInputEditText>(R.id.personal_details_name)
        val nameLayout = findRequiredView<ValidatableTextInputLayout>(R.id.personal_details_name_layout)
        val salutationDropdown = findRequiredView<AutoCompleteTextView>(R.id.personal_details_salutation_dropdown)
        val salutationLabel = findRequiredView<MaterialTextView>(R.id.personal_details_salutation_label)
        // Only checked for presence; the binding does not keep it.
        findRequiredView<TextInputLayout>(R.id.personal_details_salutation_layout)
        val surname = findRequiredView<TextInputEditText>(R.id.personal_details_surname)
        val surnameLayout = findRequiredView<ValidatableTextInputLayout>(R.id.personal_details_surname_layout)
        // The arguments are positional and must follow the ContactFormBinding constructor order.
        binding = ContactFormBinding(
            this,
            header,
            name,
            nameLayout,
            salutationDropdown,
            salutationLabel,
            surname,
            surnameLayout
        )
        // Runs after binding is assigned, because initViews reads all views through it.
        initViews()
    }

    // Looks up a child view of the inflated layout and fails when it is missing.
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The header, salutation label and both name hints get their text from stringProvider. Both
     * name layouts get separate error content descriptions.
     */
    private fun initViews() {
        with(binding) {
            editProfileHeader.text =
                stringProvider.getString(R.string.customer_account_details_edit_name_section)
            editProfileSalutationLabel.text =
                stringProvider.getString(R.string.customer_account_details_edit_title)
            editProfileNameLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_firstname)
            editProfileSurnameLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_surname)
            setContentDescriptionRes(
                binding.editProfileHeader,
                R.string.edit_profile_page_name_section
            )
            setContentDescriptionRes(
                binding.editProfileSalutationLabel,
                R.string.edit_profile_page_salutation
            )
            setContentDescriptionRes(
                binding.editProfileName,
                R.string.edit_profile_page_firstname
            )
            setContentDescriptionRes(
                binding.editProfileSurname,
                R.string.edit_profile_page_surname
            )
            binding.editProfileNameLayout.setErrorContentDescriptionRes(R.string.edit_profile_page_firstname_error)
            binding.editProfileSurnameLayout.setErrorContentDescriptionRes(R.string.edit_profile_page_surname_error)
        }
    }

    private val editProfileHeader: TextView
        get() = binding.editProfileHeader

    private val titleDropdown: AutoCompleteTextView
        get() = binding.titleDropdown

    private val editProfileSalutationLabel: TextView
        get() = binding.editProfileSalutationLabel

    private val editProfileNameLayout: ValidatableTextInputLayout
        get() = binding.editProfileNameLayout

    private val editProfileName: EditText
        get() = binding.editProfileName

    private val editProfileSurnameLayout: ValidatableTextInputLayout
        get() = binding.editProfileSurnameLayout

    private val editProfileSurname: EditText
        get() = binding.editProfileSurname

    /**
     * Each call installs a new adapter built from the salutation list.
     */
    fun setProfileName(profileNameViewModel: ProfileNameViewModel) {
        val salutations = profileNameViewModel.salutations.toTypedArray()
        titleDropdown.setAdapter(
            DropdownAdapter(context, salutations)
        )
        // Unlike the country list in the address view, the index is used as-is with no offset. For
        // example, index 1 selects the second salutation. An out-of-range index falls back to the
        // first entry, and an empty list leaves the dropdown text unchanged.
        val salutation = salutations.getOrNull(profileNameViewModel.selectedSalutationIndex)
            ?: salutations.firstOrNull()
        salutation?.let {
            titleDropdown.setText(it)
        }
        // The validation models are applied after the texts are set, and only to the first name
        // and surname.
        editProfileName.setText(profileNameViewModel.profileFirstName.text)
        editProfileSurname.setText(profileNameViewModel.profileLastName.text)
        editProfileNameLayout.applyValidationModel(profileNameViewModel.profileFirstName.validation)
        editProfileSurnameLayout.applyValidationModel(profileNameViewModel.profileLastName.validation)
    }

    /**
     * The title is whatever text the dropdown shows, not a lookup by index, so typed text is
     * passed on as-is. Empty fields stay empty strings rather than null, and dateOfBirth is always
     * null here.
     */
    fun getUserDetails(): UserDetails {
        return UserDetails(
            title = titleDropdown.text.toString(),
            name = editProfileName.text.toString(),
            surname = editProfileSurname.text.toString(),
            dateOfBirth = null
        )
    }

    /**
     * Only the first name and surname layouts are validated. The title dropdown is not checked.
     */
    override fun isValid(): Boolean {
        return MarkerValidator.validateAll(editProfileNameLayout, editProfileSurnameLayout)
    }

    override fun onValid() {
    }

    override fun onInvalid() {
    }
}
