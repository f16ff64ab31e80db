/*
 * Holds a picker title and the list of view models to show under it.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class ExcursionPickerUIModel (
    val title: String,
    val dataList: List<BaseViewModel>,
)
