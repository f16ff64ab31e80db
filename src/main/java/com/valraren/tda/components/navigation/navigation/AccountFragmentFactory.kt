/*
 * Zero-argument function object that builds a fresh AccountFragment on each call; the companion
 * holds one shared factory instance.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.fragments.AccountFragment

class AccountFragmentFactory: () -> AccountFragment {

    companion object {
        val instance = AccountFragmentFactory()
    }

    override fun invoke(): AccountFragment {
        return AccountFragment()
    }
}
