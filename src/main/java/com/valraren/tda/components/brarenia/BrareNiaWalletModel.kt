package com.valraren.tda.components.brarenia

import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType

/**
 * The field order matches the positional arguments used by BrareNiaWalletMapperImpl.
 */
data class BrareNiaWalletModel(
    val type: BrareNiaDocumentType,
    val uri: String,
    val documentTitle: String,
    val documentDescription: String
)
