/*
 * Holds the phone-code choices, the index of the selected one, and the validated number.
 */
package editprofile.model

data class ProfilePhoneViewModel(
    val selectedPhoneCodeIndex: Int,
    val phoneCountryCodes: List<PhoneCountryCode>,
    val number: ValidatedText
) {
    /**
     * Each PhoneCountryCode inside the list prints through its own toString label.
     */
    override fun toString(): String {
        return "ProfilePhoneViewModel(selectedPhoneCodeIndex=$selectedPhoneCodeIndex, phoneCountryCodes=$phoneCountryCodes, number=$number)"
    }
}
