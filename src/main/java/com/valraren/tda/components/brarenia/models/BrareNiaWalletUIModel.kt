package com.valraren.tda.components.brarenia.models

/**
 * Every comparison is against another T, not against any BrareNiaWalletUIModel.
 */
interface BrareNiaWalletUIModel<T> {

    fun areItemsTheSame(otherItem: T): Boolean

    fun areContentsTheSame(otherItem: T): Boolean

    fun getChangePayload(otherItem: T): Any?
}
