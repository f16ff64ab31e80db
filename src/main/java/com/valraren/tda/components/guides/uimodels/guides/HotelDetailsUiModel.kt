/*
 * A parcelable guide row model of type 5 that carries an optional title and overrides dataId and
 * groupId.
 */
package com.valraren.tda.components.guides.uimodels.guides

import com.valraren.tda.components.guides.uimodels.guides.base.GuidesBaseUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelDetailsUiModel(
    override val dataId: String?,
    override val groupId: Int?,
    val title: String?
) :  GuidesBaseUiModel(type = 5)
