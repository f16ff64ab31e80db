/*
 * Shared base type for cancel-screen UI models, with nothing added to BaseViewModel.
 */
package com.valraren.tda.components.obdetra.cancel.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class ExcursionCancelBaseUiModel : BaseViewModel()
