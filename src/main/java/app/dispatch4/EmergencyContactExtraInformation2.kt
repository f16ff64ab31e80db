/*
 * Holds the phone and relationship inputs of an emergency contact, together with the country codes
 * and the selected code's index.
 */
package app.dispatch4

import editprofile.model.PhoneCountryCode
import editprofile.model.ValidatedText

data class EmergencyContactExtraInformation2(
    val selectedPhoneCodeIndex: Int,
    val phoneCountryCodes: List<PhoneCountryCode>,
    val number: ValidatedText,
    val relationship: ValidatedText
) {

    /**
     * The empty companion exists so that extension functions can be declared on it.
     */
    companion object {}

    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "EmergencyContactExtraInformationViewModel(" +
            "selectedPhoneCodeIndex=$selectedPhoneCodeIndex, " +
            "phoneCountryCodes=$phoneCountryCodes, " +
            "number=$number, " +
            "relationship=$relationship" +
            ")"
    }
}
