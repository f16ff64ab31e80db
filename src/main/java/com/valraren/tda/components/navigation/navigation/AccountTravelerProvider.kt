package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.fragments.AccountInfoFragment

/**
 * Returns AccountInfoFragment, built fresh through its constructor.
 */
internal object AccountTravelerProvider : () -> Any {
    override fun invoke(): Any = AccountInfoFragment()
}
