/*
 * Returns the wrapped fragment on every call, making it the ViewModel store owner.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import androidx.fragment.app.Fragment

internal class OwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
