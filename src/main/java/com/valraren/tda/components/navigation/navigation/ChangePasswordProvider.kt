/*
 * Constructs a new changepassword-package ChangePasswordFragment per invoke, distinct from the
 * account.fragments class of that name.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.changepassword.fragments.ChangePasswordFragment

internal object ChangePasswordProvider : () -> Any {
    override fun invoke(): Any = ChangePasswordFragment()
}
