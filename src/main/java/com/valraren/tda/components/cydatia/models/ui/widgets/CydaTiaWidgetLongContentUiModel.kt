/*
 * Parcelable widget model with the same fields as the compact model; it differs only in passing 5
 * rather than 4 to the base constructor.
 */
package com.valraren.tda.components.cydatia.models.ui.widgets

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaWidgetLongContentUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    val subTitle: String?,
    val icon: String?,
    val iconUrl: String?
) : CydaTiaBaseWidgetUiModel(widgetId, sectionId, 5, title)
