/*
 * Invoking this object constructs a new authuser LoginFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.authuser.fragments.LoginFragment

internal object AuthUserProvider : () -> Any {
    override fun invoke(): Any = LoginFragment()
}
