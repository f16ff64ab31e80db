/*
 * Each invoke of this stateless object constructs a new EmergencyContactEditFragment and returns
 * it as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.fragments.EmergencyContactEditFragment

internal object AccountSecondaryProvider : () -> Any {
    override fun invoke(): Any = EmergencyContactEditFragment()
}
