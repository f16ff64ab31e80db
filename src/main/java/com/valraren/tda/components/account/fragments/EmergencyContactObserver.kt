/*
 * Binds emergency-contact edit data onto EmergencyContactEditFragment's views, or routes screen
 * state to handlers, depending on the kind given at construction. With kind 0 each value is read
 * as an EmergencyContactViewModelState, and its disclaimer, first and last name, phone country
 * code dropdown, number and relationship are written to the binding. Each input layout also gets
 * its validation model. Any other kind reads the value as a UiState and passes it to whenState
 * with four handlers that each wrap the fragment. A value of the wrong type for the kind throws
 * ClassCastException.
 */
package com.valraren.tda.components.account.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.enableLinks
import com.valraren.tda.landetec.extensions.setClickableUrls
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import com.valraren.tda.components.account.profile.ProfileSelectionListener
import com.valraren.tda.components.utils.DropdownAdapter
import app.dispatch4.EmergencyContactViewModelState

class EmergencyContactObserver(
    private val fragment: EmergencyContactEditFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as EmergencyContactViewModelState
                val binding = fragment.binding
                // The disclaimer goes through setSpannedOrHide first, then URL handling with a
                // TextCopyHandler and link enabling are applied to the same view, and its content
                // description comes from a string resource rather than from the text.
                binding.titleText.let { view ->
                    view.setSpannedOrHide(data.disclaimer)
                    view.setClickableUrls(TextCopyHandler(fragment))
                    view.enableLinks()
                    view.setContentDescriptionRes(com.valraren.tda.R.string.profile_emergency_contact_edit_page_disclaimer)
                }

                val personalDetails = data.personalDetails
                val personalDetailsBinding = binding.personalDetailsView.binding
                Sydalio.setText2(personalDetailsBinding.emergencyContactPersonalDetailsName, personalDetails.firstName.text)
                Sydalio.setText2(personalDetailsBinding.emergencyContactPersonalDetailsSurname, personalDetails.lastName.text)
                personalDetailsBinding.emergencyContactPersonalDetailsNameLayout
                    .applyValidationModel(personalDetails.firstName.validation)
                personalDetailsBinding.emergencyContactPersonalDetailsSurnameLayout
                    .applyValidationModel(personalDetails.lastName.validation)

                val extraInformationView = binding.extraInformationView
                val extraInformation = data.extraInformation
                val extraInformationBinding = extraInformationView.binding
                val countryCodeView = extraInformationBinding.emergencyContactPhoneNumberCountryCode
                // the first code is left out of the choices and serves as the fallback
                val selectableCodes = extraInformation.phoneCountryCodes.drop(1)
                countryCodeView.setAdapter(
                    DropdownAdapter(
                        countryCodeView.context,
                        selectableCodes.map { it.toString() }.toTypedArray()
                    )
                )
                // selectedPhoneCodeIndex counts positions in the full list, so subtracting 1 finds
                // the same entry in the shortened one: with codes [A, B, C] and index 2,
                // selectableCodes is [B, C] and position 1 gives C. Index 0 gives -1, and an index
                // past the end is out of range; both yield null and take the fallback.
                val selectedCode = selectableCodes.getOrNull(extraInformation.selectedPhoneCodeIndex - 1)
                val code = if (selectedCode == null) {
                    // The fallback shows its countryDisplayName but stores its phoneCode; with an
                    // empty phoneCountryCodes list, first() throws NoSuchElementException.
                    val fallbackCode = extraInformation.phoneCountryCodes.first()
                    Sydalio.setAutoCompleteText(countryCodeView, fallbackCode.countryDisplayName)
                    fallbackCode.phoneCode
                } else {
                    Sydalio.setAutoCompleteText(countryCodeView, selectedCode.phoneCode)
                    selectedCode.phoneCode
                }
                // The resolved code is kept on the view, and the click listener below receives the
                // same selectableCodes list that backs the adapter.
                extraInformationView.selectedCountryCode = code
                countryCodeView.setOnItemClickListener(
                    ProfileSelectionListener(extraInformationView, selectableCodes, countryCodeView, 1)
                )
                Sydalio.setText2(extraInformationBinding.emergencyContactPhoneNumber, extraInformation.number.text)
                Sydalio.setText2(extraInformationBinding.emergencyContactRelationship, extraInformation.relationship.text)
                extraInformationBinding.emergencyContactPhoneNumberLayout
                    .applyValidationModel(extraInformation.number.validation)
                extraInformationBinding.emergencyContactRelationshipLayout
                    .applyValidationModel(extraInformation.relationship.validation)
            }
            else -> {
                val state = value as UiState
                state.whenState(
                    ErrorStateHandler(fragment),
                    LoadingToggleReference(fragment),
                    DisplayDataReference(fragment),
                    DismissReference(fragment)
                )
            }
        }
    }
}
