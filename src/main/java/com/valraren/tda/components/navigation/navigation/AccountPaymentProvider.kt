/*
 * Singleton factory that returns whatever EditProfileFragment.newInstance yields, typed as Any,
 * each time it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.fragments.EditProfileFragment

internal object AccountPaymentProvider : () -> Any {
    override fun invoke(): Any = EditProfileFragment.newInstance()
}
