package com.valraren.tda.components.solrotor.uimodels.product

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * modelType is final, so each subclass fixes its row type only through this constructor argument.
 */
abstract class ProductListingBaseUiModel(final override val modelType: Int) : BaseViewModel() {
    open val titleId: Int = -1
    open val description: String = ""
    open val descriptionTitle: String = ""

    /**
     * Whether the text should be converted to HTML before it is displayed.
     */
    open val useHtmlString: Boolean = true

    class Placeholder {
        class PlaceholderInner
    }
}
