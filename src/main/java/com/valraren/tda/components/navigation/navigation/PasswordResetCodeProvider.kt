/*
 * Its block-bodied invoke constructs a new ForgotPasswordFragment on each call and returns it as
 * Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.auth.fragments.reset.password.ForgotPasswordFragment

internal object PasswordResetCodeProvider : () -> Any {
    override fun invoke(): Any {
        return ForgotPasswordFragment()
    }
}
