/*
 * Parcelable dialog description with a required message and an optional call-to-action title, type
 * and target; its parcel code is generated by @Parcelize.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class DialogModel(
        val message: String,
        val ctaTitle: String?,
        val ctaType: String?,
        val ctaTarget: String?
) : Parcelable
