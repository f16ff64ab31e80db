/*
 * Stateless singleton whose invoke constructs a new RecoverAccountFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.auth.fragments.reset.password.RecoverAccountFragment

internal object PasswordResetProvider : () -> Any {
    override fun invoke(): Any = RecoverAccountFragment()
}
