/*
 * Combines an emergency contact's personal details, its extra information and an optional styled
 * disclaimer into one screen state.
 */
package app.dispatch4

import android.text.Spanned

data class EmergencyContactViewModelState(
    val personalDetails: EmergencyContactPersonalDetails2,
    val extraInformation: EmergencyContactExtraInformation2,
    val disclaimer: Spanned?
) {

    /**
     * The label and field names printed here differ from the class and property names.
     */
    override fun toString(): String {
        return "EmergencyContactViewModel(" +
            "emergencyContactPersonalDetails=$personalDetails, " +
            "emergencyContactExtraInformation=$extraInformation, " +
            "emergencyContactDisclaimer=$disclaimer" +
            ")"
    }
}
