/*
 * Builds the phone-code pick list for the profile editor and finds a saved code in it. Entries
 * come from phoneCodeProvider, with display names looked up in the session headers by the same
 * key. The list, placeholder and locale entry are computed lazily once, and findPhoneCountry
 * assembles them on each call.
 */
package com.valraren.tda.components.account.mapper.profile

import com.valraren.core.phone.PhoneCodeSource
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import editprofile.model.PhoneCountryCode
import profileedit.PhoneCodesModel
import app.session2.SessionStorage
import java.util.Locale

class PhoneCodeOptions(
    private val stringProvider: StringProvider,
    private val countryProvider: SessionStorage,
    private val phoneCodeProvider: PhoneCodeSource,
    private val locale: Locale
) {
    /**
     * Renames the JVM getter of this lazy property so it does not collide with
     * getPhoneCountries().
     */
    @get:JvmName("phoneCountriesLazy")
    private val phoneCountries:
            List<PhoneCountryCode> by lazy {
        // A key missing from the headers gets an empty display name, which sorts before every
        // named entry.
        phoneCodeProvider
            .phoneCodes
            .map { PhoneCountryCode(it.value, it.key, countryProvider.getHeaders()[it.key].orEmpty()) }
            .sortedWith(PhoneCodeComparator())
    }

    private val phonePlaceholder:
            PhoneCountryCode by lazy {
        PhoneCountryCode(
            "",
            "",
            stringProvider.getString(R.string.customer_account_details_edit_select_phonecountry)
        )
    }

    private val currentPhoneCountry:
            PhoneCountryCode by lazy {
        PhoneCountryCode(
            phoneCountries.firstOrNull {
                // Falls back to an empty phone code when no entry has the locale's ISO3 code.
                it.countryIsoCode == locale.isO3Country
            }?.phoneCode.orEmpty(), locale.isO3Country, locale.displayCountry
        )
    }

    fun getPhoneCountries(): List<PhoneCountryCode> {
        return phoneCountries
    }


    fun findPhoneCountry(phoneCode: String?): PhoneCodesModel {
        val phoneCodes = buildList {
            add(phonePlaceholder)
            if (phoneCode.isNullOrBlank()) {
                // add current country to top pick list if selection not defined by user
                add(currentPhoneCountry)
                // minus drops only the first entry equal to currentPhoneCountry, so the locale
                // entry is not listed twice when equality matches.
                addAll(getPhoneCountries() - currentPhoneCountry)
            } else {
                // otherwise list all phone countries in sorted order
                addAll(getPhoneCountries())
            }
        }
        // The selection is the first case-insensitive code match, or -1 when nothing matches; with
        // duplicate codes the earliest entry wins.
        return PhoneCodesModel(
            phoneCodes.indexOfFirst {
                it.phoneCode.equals(phoneCode, ignoreCase = true)
            },
            phoneCodes,
        )
    }

}
