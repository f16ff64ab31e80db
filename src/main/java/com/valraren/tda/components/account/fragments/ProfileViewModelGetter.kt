package com.valraren.tda.components.account.fragments

import groupcard.GroupCardItem

/**
 * Returns the lazily created [GroupCardItem] of an [AccountInfoFragment].
 *
 * @property fragment The [AccountInfoFragment] that holds the item.
 */
internal class ProfileViewModelGetter(
    private val fragment: AccountInfoFragment,
) : () -> GroupCardItem {

    override fun invoke(): GroupCardItem {
        // Every call delegates to the fragment's property, so no item is cached here.
        return fragment.groupCardItem
    }
}
