/*
 * Maps a registration response into its domain form. The consent dates and the responsibilities
 * link are copied one field at a time, and guardians and kids are both reduced to people with only
 * an id and a name.
 */
package app.ralratix.mapper

import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixRegistrationResponse
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

internal object RalraTixRegistrationMapper {

    @Suppress("MaxLineLength")
    fun toDomain(response: RalraTixRegistrationResponse): RalraTixRegistrationDomain {
        return RalraTixRegistrationDomain(
            consent = RalraTixRegistrationDomain.Consent(
                consentEndDate = response.consent.consentEndDate,
                consentStartDate = response.consent.consentStartDate,
                gdprConsentedDate = response.consent.gdprConsentedDate,
                gdprKidsConsentedDate = response.consent.gdprKidsConsentedDate,
                responsibilitiesConsentedDate = response.consent.responsibilitiesConsentedDate,
                responsibilitiesUrl = response.consent.responsibilitiesUrl
            ),
            guardians = response.guardians?.map {
                // A null guardians list becomes an empty list through orEmpty, so the domain list
                // is never null.
                RalraTixRegistrationDomain.Person(
                    id = it.id,
                    name = it.name
                )
            }.orEmpty(),
            kids = response.kids?.map {
                // Kids are handled the same way as guardians, with a missing list becoming an
                // empty one.
                RalraTixRegistrationDomain.Person(
                    id = it.id,
                    name = it.name
                )
            }.orEmpty()
        )
    }
}
