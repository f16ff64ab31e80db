/*
 * Invoking this object constructs a new ChangeEmailFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.changeemail.fragments.ChangeEmailFragment

internal object ChangeEmailProvider : () -> Any {
    override fun invoke(): Any = ChangeEmailFragment()
}
