/*
 * Parcelable argument carrying the id of a wallet document to edit.
 */
package com.valraren.tda.components.brarenia

import android.os.Parcelable

@kotlinx.android.parcel.Parcelize
data class BrareNiaEditWalletExtras(
    val documentId: Int
) : Parcelable
