package com.valraren.tda.components.account.profile

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.sydalio.android.Sydalio
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactExtraInformationView
import editprofile.model.PhoneCountryCode

/**
 * Item click of a phone country code dropdown. The clicked position indexes [codes], the same list
 * the dropdown adapter shows. Kind 1 stores the picked code on the emergency contact view given as
 * [target]; every kind writes the code into [dropdown].
 */
class ProfileSelectionListener(
    private val target: Any,
    private val codes: List<PhoneCountryCode>,
    private val dropdown: AutoCompleteTextView,
    private val kind: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val code = codes[position].phoneCode
        if (kind == 1) {
            (target as ProfileEmergencyContactExtraInformationView).selectedCountryCode = code
        }
        Sydalio.setAutoCompleteText(dropdown, code)
    }
}
