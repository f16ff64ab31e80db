package com.valraren.tda.components.boardingpass.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Common base for boarding pass list item models, adding nothing to BaseViewModel.
 */
abstract class BaseBoardingPassUiModel: BaseViewModel()
