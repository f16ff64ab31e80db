/*
 * Wraps the wallet header text for list diffing. The header is identified by its description
 * alone.
 */
package com.valraren.tda.components.brarenia.models

import android.text.Spanned

data class BrareNiaWalletHeaderUIModel(
    val description: Spanned
) : BrareNiaWalletUIModel<BrareNiaWalletHeaderUIModel> {
    /**
     * Both checks compare description, and getChangePayload never offers a payload.
     */
    override fun areContentsTheSame(otherItem: BrareNiaWalletHeaderUIModel) = areItemsTheSame(otherItem)
    override fun areItemsTheSame(otherItem: BrareNiaWalletHeaderUIModel) = description == otherItem.description
    override fun getChangePayload(otherItem: BrareNiaWalletHeaderUIModel): Any? = null
}
