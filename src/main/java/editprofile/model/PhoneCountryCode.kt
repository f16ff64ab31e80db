/*
 * Holds a dial code with its country ISO code and display name, and toString builds a label from
 * them.
 */
package editprofile.model

data class PhoneCountryCode(
    val phoneCode: String,
    val countryIsoCode: String,
    val countryDisplayName: String
) {
    override fun toString(): String {
        // A blank part is dropped. For example, ("+49", "DE", "Germany") gives "Germany - +49",
        // and a blank code gives "Germany".
        return if (phoneCode.isBlank()) {
            countryDisplayName
        } else if (countryDisplayName.isBlank()) {
            phoneCode
        } else {
            "$countryDisplayName - $phoneCode"
        }
    }
}
