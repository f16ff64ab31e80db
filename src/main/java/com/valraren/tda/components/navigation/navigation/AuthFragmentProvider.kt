/*
 * Invoking this stateless object constructs a new RegisterFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.auth.fragments.RegisterFragment

internal object AuthFragmentProvider : () -> Any {
    override fun invoke(): Any = RegisterFragment()
}
