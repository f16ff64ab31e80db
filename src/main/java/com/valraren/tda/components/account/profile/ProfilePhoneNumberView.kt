/*
 * Edits a phone number as a country-code dropdown plus a number field, taking part in a validation
 * step. init inflates and binds the layout and sets the header, hints and accessibility
 * descriptions; bindProfilePhone then fills both fields from a view model, and getUserPhone reads
 * them back. The chosen code lives in selectedCountryCode, which is written on binding and on
 * every dropdown pick, so getUserPhone reports whichever came last.
 */
package com.valraren.tda.components.account.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputLayout
import com.valraren.authentication.model.success.UserPhone
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorContentDescriptionRes
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import com.valraren.tda.components.utils.DropdownAdapter
import com.valraren.tda.core.di.resources.ResourceHolder
import convert.nullIfEmpty
import editprofile.model.ProfilePhoneViewModel
import app.validation.ValidationStep
import viewbinding.ProfileDetailsPhoneNumberLayoutBinding

class ProfilePhoneNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ValidationStep {

    /**
     * Null until bindProfilePhone runs, and reset to null when the bound selection has no
     * phoneCode.
     */
    private var selectedCountryCode: String? = null
    /**
     * Fetched from ResourceHolder on first use, which happens inside init.
     */
    private val stringProvider: Lazy<StringProvider> = lazy { ResourceHolder.getStringProvider() }
    private val binding: ProfileDetailsPhoneNumberLayoutBinding

    private val countryCodeInput: AutoCompleteTextView
        get() = binding.countryDropdown

    private val countryCodeLayout: TextInputLayout
        get() = binding.countryLayout

    private val headerView: TextView
        get() = binding.captionText

    private val phoneNumber: EditText
        get() = binding.firstNameInput

    private val phoneNumberLayout: ValidatableTextInputLayout
        get() = binding.validatedLayout

    fun bindProfilePhone(profilePhone: ProfilePhoneViewModel) {
        // The first entry of phoneCountryCodes is never offered, so the dropdown and the stored
        // list are shifted by one from the view model's indexes.
        profilePhone.phoneCountryCodes.drop(1).let { phoneCountries ->
            countryCodeInput.apply {
                setAdapter(
                    DropdownAdapter(
                        context,
                        phoneCountries.map { it.toString() }.toTypedArray()
                    )
                )

                // Maps the view model index onto the shortened list: with codes [x, A, B, C] and
                // selectedPhoneCodeIndex 2, this picks B. An index of 0 or one past the end falls
                // back to the last entry, and an empty list gives null.
                val selectedCode = phoneCountries.getOrElse(
                    index = profilePhone.selectedPhoneCodeIndex - 1,
                    defaultValue = { phoneCountries.lastOrNull() }
                )

                selectedCode?.phoneCode?.also {
                    Sydalio.setAutoCompleteText(this, it)
                }
                // Assigned even when no text was set, so a missing code clears any earlier value.
                selectedCountryCode = selectedCode?.phoneCode

                // position indexes phoneCountries, the list the adapter array was built from.
                onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        selectedCountryCode = phoneCountries[position].phoneCode
                        Sydalio.setAutoCompleteText(this, selectedCountryCode)
                    }
            }
        }

        phoneNumber.apply {
            Sydalio.setText2(this, profilePhone.number.text)
        }.also {
            phoneNumberLayout.applyValidationModel(profilePhone.number.validation)
        }
    }

    /**
     * Reads the live field text, so edits made after binding are included.
     */
    fun getUserPhone(): UserPhone {
        return UserPhone(
            phoneCountryCode = selectedCountryCode?.nullIfEmpty(),
            phoneNumber = phoneNumber.text.toString().nullIfEmpty()
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_details_phone_number_layout, this)
        // binding has to be assigned here before anything reads the getter properties above, as
        // each one delegates to it.
        binding = ProfileDetailsPhoneNumberLayoutBinding.bind(this)
        Sydalio.setText2(headerView, stringProvider.value.getString(R.string.customer_account_details_edit_phone_section))
        countryCodeLayout.hint = stringProvider.value.getString(R.string.customer_account_details_edit_country_code)
        phoneNumberLayout.hint = stringProvider.value.getString(R.string.customer_account_details_edit_phone)
        headerView.setContentDescriptionRes(R.string.edit_profile_phone_number_header)
        countryCodeInput.setContentDescriptionRes(R.string.edit_profile_phone_number_country_code)
        phoneNumber.setContentDescriptionRes(R.string.edit_profile_phone_number)
        phoneNumberLayout.setErrorContentDescriptionRes(R.string.edit_profile_phone_number_error)
        countryCodeLayout.setContentDescriptionRes(R.string.edit_profile_phone_number_country_code_label)
    }

    /**
     * Only the number layout is validated; the country code plays no part.
     */
    override fun isValid(): Boolean {
        return phoneNumberLayout.validate()
    }

    override fun onInvalid() {
    }

    override fun onValid() {
    }
}
