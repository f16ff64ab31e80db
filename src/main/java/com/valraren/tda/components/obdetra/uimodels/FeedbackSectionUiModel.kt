/*
 * Parcelable UI model of a feedback section that holds its title, CTA models and excursion name;
 * @Parcelize generates its parcel code.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackSectionUiModel(
    override val modelType: Int,
    val title: String,
    val ctas: List<CtaUiModel>,
    val excursionName: String
) : ObdeTraBaseUiModel(), Parcelable
