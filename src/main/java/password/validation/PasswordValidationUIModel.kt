/*
 * Bundles two password-field error-visibility flags and whether submit is enabled into one value.
 */
package password.validation

data class PasswordValidationUIModel(
    val showNewPasswordError : Boolean,
    val showNewPasswordConfirmError : Boolean,
    val enableSubmit : Boolean
)
