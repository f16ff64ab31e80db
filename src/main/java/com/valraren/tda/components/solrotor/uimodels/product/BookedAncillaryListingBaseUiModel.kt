/*
 * Fixes modelType from the constructor argument; subclasses pass their own type and cannot
 * override it.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BookedAncillaryListingBaseUiModel(
    final override val modelType: Int
) : BaseViewModel()
