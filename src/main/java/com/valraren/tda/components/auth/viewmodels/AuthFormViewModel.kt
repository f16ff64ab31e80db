package com.valraren.tda.components.auth.viewmodels

import com.valraren.tda.landetec.base.state.UiState
import androidx.lifecycle.LiveData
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

    /**
     * The form's models as the screen observes them. Forms that build their list on first read
     * override this and publish through [uiModelsLiveData].
     */
    open val uiModels: LiveData<List<BaseViewModel>>
        get() = models

    /** The same list as [uiModels], under the name the registration form uses. */
    open val formFields: LiveData<List<BaseViewModel>>
        get() = models

    /** The list the form's models are published to. */
    val uiModelsLiveData: MutableLiveData<List<BaseViewModel>>
        get() = models

    /** Screen-wide state: loading, idle or an error to show. */
    open val errorState: MutableLiveData<UiState> = MutableLiveData()

    /** The writable [errorState], for restoring a saved error banner. */
    val mutableErrorState: MutableLiveData<UiState>
        get() = errorState

    /** The name the screen is tracked under. */
    open val screenName: String = ""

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
