/*
 * Holds a LocaleManager, exposed as the read-only params property.
 */
package auth.resetpassword

import app.locale4.LocaleManager

class ResetPasswordParamsBuilder(
    val params: LocaleManager
)
