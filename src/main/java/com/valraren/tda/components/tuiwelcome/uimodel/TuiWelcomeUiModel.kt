/*
 * Describes a welcome item with a required title, optional description, hours, location and
 * call-to-action, plus the modelType that BaseViewModel requires.
 */
package com.valraren.tda.components.tuiwelcome.uimodel

import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuiWelcomeUiModel(
    val title: String,
    val description: String?,
    val hours: String?,
    val location: String?,
    val ctaUiModel: CtaUiModel?,
    override val modelType: Int
) : BaseViewModel() {

    /**
     * Nested Parcelable holding only the call-to-action's title; a null ctaUiModel on the outer
     * model means there is no call-to-action.
     */
    @Parcelize
    data class CtaUiModel(
        val title: String
    ) : Parcelable
}
