/*
 * Orders phone country codes by countryDisplayName through compareValues, null names first.
 */
package com.valraren.tda.components.account.mapper.profile

import editprofile.model.PhoneCountryCode

class PhoneCodeComparator : Comparator<PhoneCountryCode> {
    override fun compare(a: PhoneCountryCode, b: PhoneCountryCode) =
        compareValues(a.countryDisplayName, b.countryDisplayName)

}
