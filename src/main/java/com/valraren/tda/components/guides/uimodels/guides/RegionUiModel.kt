/*
 * A parcelable guide row model of type 0 for a named region. Its details list of BaseViewModel
 * items is parcelled together with the region.
 */
package com.valraren.tda.components.guides.uimodels.guides

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.uimodels.guides.base.GuidesBaseUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionUiModel(
    override val dataId: String?,
    val name: String,
    val details: List<BaseViewModel>
) : GuidesBaseUiModel(type = 0)
