/*
 * Supplies a ConcatAdapter with the header adapter added before the document adapter, so header
 * rows appear above the documents.
 */
package com.valraren.tda.components.brarenia.views

import androidx.recyclerview.widget.ConcatAdapter

internal class ConcatAdapterProvider(
    private val fragment: BrareNiaWalletFragment
) : () -> ConcatAdapter {
    override fun invoke(): ConcatAdapter {
        return ConcatAdapter().apply {
            addAdapter(fragment.walletHeaderAdapter)
            addAdapter(fragment.documentAdapter)
        }
    }
}
