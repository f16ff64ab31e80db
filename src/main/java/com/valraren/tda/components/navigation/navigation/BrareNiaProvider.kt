package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.brarenia.views.BrareNiaWalletFragment

/**
 * Returns BrareNiaWalletFragment from the views package.
 */
internal object BrareNiaProvider : () -> Any {
    override fun invoke(): Any = BrareNiaWalletFragment()
}
