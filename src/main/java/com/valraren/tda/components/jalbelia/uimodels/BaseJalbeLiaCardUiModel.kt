/*
 * Declares what every JalbeLia card must supply: call-to-action text, an optional subtitle and an
 * enabled flag.
 */
package com.valraren.tda.components.jalbelia.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseJalbeLiaCardUiModel(type: Int) : BaseViewModel(type) {
    abstract val cta: String
    abstract val subtitle: String?
    abstract val enabled: Boolean
}
