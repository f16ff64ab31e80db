package com.valraren.tda.landetec.ui.viewmodels.selectablecard

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class SelectableCardUiModel : BaseViewModel {
    /**
     * The explicit layout form marks the model as not simple.
     */
    constructor(layoutId: Int, selected: Boolean, description: String?) : super(layoutId) {
        this.selected = selected
        this.description = description
        isSimple = false
    }

    /**
     * The two-argument form always uses layout 1 and marks the model simple.
     */
    constructor(selected: Boolean, description: String?) : super(layoutId = 1) {
        this.selected = selected
        this.description = description
        isSimple = true
    }

    open var selected: Boolean
    open val description: String?
    val isSimple: Boolean

    class Extras {
        class Extra2
    }
}
