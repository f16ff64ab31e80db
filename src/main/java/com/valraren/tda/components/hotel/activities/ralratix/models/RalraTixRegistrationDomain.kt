/*
 * Holds registration data for consent, guardians and kids, and derives three status flags from it
 * once, when the object is built.
 */
package com.valraren.tda.components.hotel.activities.ralratix.models

data class RalraTixRegistrationDomain(
    val consent: Consent,
    val guardians: List<Person>,
    val kids: List<Person>
) {

    /**
     * True only when all four checked dates are non-null and non-empty; consentEndDate and
     * responsibilitiesUrl play no part.
     */
    val hasConsent: Boolean =
        !consent.responsibilitiesConsentedDate.isNullOrEmpty() &&
            !consent.gdprConsentedDate.isNullOrEmpty() &&
            !consent.gdprKidsConsentedDate.isNullOrEmpty() &&
            !consent.consentStartDate.isNullOrEmpty()

    /**
     * Needs consent plus at least one guardian and one kid, so guardians without kids gives false.
     */
    val isRegistered: Boolean =
        hasConsent
            && guardians.isNotEmpty()
            && kids.isNotEmpty()

    /**
     * True if either list has an entry, whatever the consent state.
     */
    val hasStay: Boolean = guardians.isNotEmpty() || kids.isNotEmpty()

    data class Person(
        val id: Int,
        val name: String
    )

    data class Consent(
        val consentEndDate: String?,
        val consentStartDate: String?,
        val gdprConsentedDate: String?,
        val gdprKidsConsentedDate: String?,
        val responsibilitiesConsentedDate: String?,
        val responsibilitiesUrl: String
    )
}
