package app.emailvalidation

/**
 * isValid defaults to null, which is distinct from true or false.
 */
internal data class ChangeEmailValidationUiModel(
    val isValid: Boolean? = null,
)
