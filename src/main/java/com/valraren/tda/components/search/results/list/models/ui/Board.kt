package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The board-basis banner of a result tile: its text and, when given, its box and text colours
 * (colour strings such as "#RRGGBB"; empty leaves the default colours).
 */
@Parcelize
data class Board(
    val boardName: String = "",
    val boardBoxColor: String = "",
    val boardTextColor: String = "",
) : Parcelable
