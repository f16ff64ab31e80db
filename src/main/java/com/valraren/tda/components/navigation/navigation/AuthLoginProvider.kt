/*
 * Stateless () -> Any singleton that constructs a new CustomerAccountLoginFragment on each invoke.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment

internal object AuthLoginProvider : () -> Any {
    override fun invoke(): Any = CustomerAccountLoginFragment()
}
