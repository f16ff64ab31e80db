/*
 * Describes one search tab: a drawable resource icon, a title, and an optional target, default
 * flag and disclaimer.
 */
package app.search.model

import androidx.annotation.DrawableRes

internal data class SearchTabUiModel(
    @DrawableRes
    val icon: Int,
    val title: String,
    val target: String?,
    val isDefault: Boolean?,
    val disclaimer: String?,
    val isOpenDirect: Boolean
)
