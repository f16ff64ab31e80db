/*
 * Stateless factory object; callers get a separate instance per invoke and must cast the Any
 * result themselves.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.fragments.ProfileEmergencyContactFragment

/**
 * Returns ProfileEmergencyContactFragment, built through its constructor.
 */
internal object AccountMainProvider : () -> Any {
    override fun invoke(): Any = ProfileEmergencyContactFragment()
}
