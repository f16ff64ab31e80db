/*
 * A titled list of strings tagged with a TextFormat and an optional icon; @Parcelize generates the
 * Parcelable code so it can travel in a Bundle or Intent.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.IconType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextItems(
    val title: String = "",
    val textFormat: TextFormat = TextFormat.PLAIN,
    val items: List<String> = emptyList(),
    val icon: IconType? = null
) : Parcelable {
    /**
     * Each format carries a lowercase string value; the constructor defaults to PLAIN.
     */
    enum class TextFormat(val value: String) {
        PLAIN("plain"),
        PARAGRAPHS("paragraphs"),
        LIST("list"),
        HTML("html"),
        PHONE("phone"),
        UNKNOWN("unknown"),
    }
}
