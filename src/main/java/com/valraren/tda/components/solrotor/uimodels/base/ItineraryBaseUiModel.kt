/*
 * Abstract base that only forwards a model type to BaseViewModel's constructor.
 */
package com.valraren.tda.components.solrotor.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class ItineraryBaseUiModel(modelType: Int) :
    BaseViewModel(modelType)
