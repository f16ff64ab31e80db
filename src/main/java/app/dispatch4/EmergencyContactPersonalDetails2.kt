/*
 * Holds the validated first and last name of an emergency contact.
 */
package app.dispatch4

import editprofile.model.ValidatedText

data class EmergencyContactPersonalDetails2(
    val firstName: ValidatedText,
    val lastName: ValidatedText
) {

    /**
     * Output is labelled with a name other than the class's own.
     */
    override fun toString(): String {
        return "EmergencyContactPersonalDetailsViewModel(" +
            "firstName=$firstName, " +
            "lastName=$lastName" +
            ")"
    }
}
