/*
 * Detaches the adapter from the list when the binding is released, since the adapter outlives the
 * fragment's view.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import com.valraren.tda.databinding.AccountDetailsFragmentBinding

internal object BindingUnbinder : (AccountDetailsFragmentBinding) -> Unit {
    override fun invoke(binding: AccountDetailsFragmentBinding) {
        binding.list.adapter = null
    }
}
