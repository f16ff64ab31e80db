/*
 * Stateless singleton whose invoke builds a new AccountDetailsFragment on every call and returns
 * it as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.accountdetails.fragments.AccountDetailsFragment

internal object AccountDetailsProvider : () -> Any {
    override fun invoke(): Any = AccountDetailsFragment()
}
