package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The deal banner of a result tile: its text (empty hides the banner) and optional box and text
 * colours (colour strings; empty leaves the default colours).
 */
@Parcelize
data class Deal(
    val dealBoxText: String = "",
    val dealBoxColor: String = "",
    val dealTextColor: String = "",
) : Parcelable
