package com.valraren.tda.components.checklist.adapters.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Common parent of the checklist rows. [modelType] tells the rows apart: 0 for a checklist, 1 for
 * a checklist item. Subclasses write their own fields to the parcel.
 */
abstract class BaseChecklistUiModel(modelType: Int) : BaseViewModel(modelType)
