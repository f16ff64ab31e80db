/*
 * Holds a name, surname and email, each nullable and null by default.
 */
package app.excursion.model

data class PersonalDetails(
    val name: String? = null,
    val surname: String? = null,
    val email: String? = null
)
