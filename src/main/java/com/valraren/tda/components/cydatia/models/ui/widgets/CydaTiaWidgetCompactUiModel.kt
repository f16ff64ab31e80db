/*
 * Parcelable compact widget model with a title, optional subtitle and icon fields; it passes the
 * fixed value 4 as the base constructor's third argument.
 */
package com.valraren.tda.components.cydatia.models.ui.widgets

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaWidgetCompactUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    val subTitle: String?,
    val icon: String?,
    val iconUrl: String?
) : CydaTiaBaseWidgetUiModel(widgetId, sectionId, 4, title)
