/*
 * Parcelable banner model where every field has a default, title empty and the rest null, so
 * callers pass only what they need; iconRes must be a drawable resource id.
 */
package com.valraren.tda.landetec.ui.viewmodels

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoBannerUiModel(
    val title: String = "",
    val subTitle: String? = null,
    val actionText: String?= null,
    val actionType: String?= null,
    val actionTarget: String?= null,
    val confirmationRefund: String?= null,
    @DrawableRes val iconRes: Int? = null,
    val margins: BaseViewModel.Margins? = null
) : BaseViewModel(10036)
