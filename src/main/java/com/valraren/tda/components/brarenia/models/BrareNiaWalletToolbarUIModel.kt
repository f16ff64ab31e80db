/*
 * Holds toolbar content: a drawable-resource navigation icon, its description text, and a title.
 */
package com.valraren.tda.components.brarenia.models

import androidx.annotation.DrawableRes

data class BrareNiaWalletToolbarUIModel(
    @DrawableRes val navigationIcon: Int,
    val navigationIconDescription: String,
    val title: String
)
