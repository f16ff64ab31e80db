/*
 * Pairs a list of phone country codes with the index of the selected one.
 */
package profileedit

import editprofile.model.PhoneCountryCode

data class PhoneCodesModel(
    val selectedPhoneCodeIndex: Int,
    val phoneCodes: List<PhoneCountryCode>
)
