/*
 * Invoking this object constructs a new account.fragments ChangePasswordFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.fragments.ChangePasswordFragment

internal object AccountProfileProvider : () -> Any {
    override fun invoke(): Any = ChangePasswordFragment()
}
