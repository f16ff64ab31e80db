package com.valraren.tda.components.brarenia

import android.os.Parcelable
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType

/**
 * Arguments for BrareNiaSaveWalletFragment, read from the "fragment_extras" key of its
 * arguments bundle.
 */
@kotlinx.android.parcel.Parcelize
data class BrareNiaSaveWalletExtras(
    val documentUri: String,
    val documentType: BrareNiaDocumentType
): Parcelable
