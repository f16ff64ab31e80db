/*
 * Holds a label's text, optional margins, and text and background colors as ARGB color ints;
 * @Parcelize generates its Parcelable code.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcelable
import androidx.annotation.ColorInt
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardLabelUIModel(
    val text: String,
    val margins: BaseViewModel.Margins?,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int,
) : Parcelable
