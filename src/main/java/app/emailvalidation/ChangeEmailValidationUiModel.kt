/*
 * Holds a single validity flag, where null, the default, means no result has been set.
 */
package app.emailvalidation

data class ChangeEmailValidationUiModel(
    val isValid: Boolean? = null,
)
