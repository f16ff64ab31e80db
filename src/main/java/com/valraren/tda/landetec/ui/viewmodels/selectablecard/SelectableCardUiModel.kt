/*
 * Base for selectable cards that keeps a mutable selected flag and a bottom text fixed at
 * construction. Both are read through open properties that subclasses may override. The
 * constructor taking a type marks the card as not simple, while the one without a type passes
 * model type 1 and marks it simple.
 */
package com.valraren.tda.landetec.ui.viewmodels.selectablecard

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class SelectableCardUiModel : BaseViewModel {
    constructor(type: Int, selected: Boolean, bottomText: String?) : super(type) {
        selectedState = selected
        initialBottomText = bottomText
        isSimple = false
    }

    constructor(selected: Boolean, bottomText: String?) : super(modelType = 1) {
        selectedState = selected
        initialBottomText = bottomText
        isSimple = true
    }

    private var selectedState: Boolean
    private val initialBottomText: String?

    open var selected: Boolean
        get() = selectedState
        set(value) {
            selectedState = value
        }

    /**
     * The text shown at the bottom of the card.
     */
    open val bottomText: String?
        get() = initialBottomText
    val isSimple: Boolean

    class Extras {
        class Extra2
    }
}
