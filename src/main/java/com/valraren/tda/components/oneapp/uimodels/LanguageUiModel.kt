/*
 * Language list entry that pairs a display label, passed to the base as its text, with its Locale.
 */
package com.valraren.tda.components.oneapp.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseTextWithIconUiModel
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
internal data class LanguageUiModel(
    val language: String,
    val locale: Locale,
) : BaseTextWithIconUiModel(language, -1)
