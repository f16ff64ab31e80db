/*
 * One overflow-tab entry: subtitle may be null, but icon, title and target are required.
 */
package com.valraren.tda.components.veldelix.model

data class SearchTabsMoreItem(
    val icon: String,
    val title: String,
    val subtitle: String?,
    val target: String,
)
