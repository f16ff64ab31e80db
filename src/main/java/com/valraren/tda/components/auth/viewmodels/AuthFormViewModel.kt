package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import app.viewmodel.DisposableViewModel

/**
 * Holds the form's field and button models; every update below replaces the whole list so
 * observers see a new value.
 */
abstract class AuthFormViewModel : DisposableViewModel() {
    internal val models = MutableLiveData<List<BaseViewModel>>()

    fun getModels(): List<BaseViewModel> {
        // Yields an empty list until a value is first set, so the update helpers never see null.
        return models.value.orEmpty()
    }

    fun updateModel(model: AuthEditTextUiModel) {
        // Editing a field clears its invalid flag; it is only rechecked through
        // updateModelValidity.
        models.value = getModels().replaceModel(model.copy(isInputValid = true))
    }

    fun List<BaseViewModel>.updateButtons(enabled: Boolean): List<BaseViewModel> {
        return map { if (it is PrimaryButtonUiModel) it.copy(enabled = enabled) else it }
    }

    fun updateModelValidity(
        model: AuthEditTextUiModel,
        hasBeenEdited: Boolean,
    ) {
        models.value = getModels().replaceModel(
            model.copy(isInputValid = model.validateField(hasBeenEdited)),
        )
    }

    fun filterAuthEditTexts(models: List<BaseViewModel>): List<AuthEditTextUiModel> {
        return models.filterIsInstance<AuthEditTextUiModel>()
    }

    fun List<BaseViewModel>.replaceModel(model: BaseViewModel): List<BaseViewModel> {
        // Matches on both id and modelType and replaces every match; a model with no match is
        // dropped rather than appended.
        return map { if (it.id == model.id && it.modelType == model.modelType) model else it }
    }
}
