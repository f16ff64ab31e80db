/*
 * Holds the recipient address, subject and an optional body for an email to compose, as an
 * immutable value.
 */
package excursion.model

data class ObdeTraComposeEmailUiModel(
    val emailAddress: String,
    val emailSubject: String,
    val emailBody: String = "",
)
