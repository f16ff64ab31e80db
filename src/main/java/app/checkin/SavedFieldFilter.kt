/*
 * Tells whether one pax's saved address equals another pax's address, counting the current form's
 * edits. matchesPaxFields builds two key-to-value maps and compares them, and matchesAddressKey
 * restricts both maps to the same allowed keys.
 */
package app.checkin

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.utils.date.DateUtils
import app.fields.toValueMap

class SavedFieldFilter(
    val stringProvider: StringProvider,
    val dateUtils: DateUtils
) {

    companion object {

        private const val ADDRESS_STREET_AND_NUMBER = "addStreetAndNumber"
        private const val CITY = "city"
        private const val POSTAL_CODE = "postalCode"
        private const val COUNTRY_CODE = "countryCode"
        private const val PROVINCE = "province"
        private const val ADD_OTHER_INFO = "addOtherInfo"
    }

    val addressFields = listOf(
        ADDRESS_STREET_AND_NUMBER,
        CITY,
        POSTAL_CODE,
        COUNTRY_CODE
    )

    /**
     * Adds other-info and province to the four address fields, so both also take part in the
     * comparison while addressFields stays at four.
     */
    private val allowedKeys = arrayListOf<String?>().apply {
        addAll(addressFields)
        add(ADD_OTHER_INFO)
        add(PROVINCE)
    }

    // Compares the saved address of savedPax with currentPax's saved values overlaid by the current form fields
    fun matchesPaxFields(
        currentFields: List<BaseFieldUIModel>,
        currentPax: HotelCheckInPaxEntity?,
        savedPax: HotelCheckInPaxEntity?,
        savedFields: List<HotelCheckInForm.SavedField>
    ): Boolean {
        // A null savedPax compares against a null paxId, so it matches only fields whose paxId is
        // null; for duplicate keys, associate keeps the last value.
        val savedPaxFieldValues = savedFields.filter {
            it.paxId == savedPax?.paxId && matchesAddressKey(it.key)
        }.associate { it.key to it.value }
        // plus lets form values override saved ones for the same key before non-address keys are
        // dropped, so a saved city "A" and a form city "B" compare as "B".
        val currentPaxFields = savedFields
            .filter { it.paxId == currentPax?.paxId }
            .associate { it.key to it.value }
            .plus(toValueMap(currentFields))
            .filterKeys { matchesAddressKey(it) }
        // Map equality needs identical key sets, so a key present for one pax but absent for the
        // other gives false.
        return savedPaxFieldValues == currentPaxFields
    }

    fun matchesAddressKey(key: String?) = allowedKeys.contains(key)

}
