package app.dispatch6

import app.norbetia.NorbeTiaDateHelper
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.account.norbetia.viewmodels.NorbeTiaViewModel
import com.valraren.tda.components.languagepicker.viewmodel.LanguagePickerViewModel
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsEditContainerUiModel
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The app's result callbacks that R8 had merged into one library class (androidx inputmethod
 * a_2). [kind] selects which callback runs against the captured [target].
 */
class ViewModelResultHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Consumer<Any>, Function<Any, Any> {

    /**
     * A kind paired with a target of another type throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            7 -> {
                // The language change failed: the picker shows the general error state.
                val error = value as Throwable
                (target as LanguagePickerViewModel).state.value = UiState.ErrorUiState(ErrorState.GeneralError(error))
            }
            12 -> {
                // Freshly loaded preferences replace the stored copy, which is the fallback
                // read when the next load fails.
                val repository = target as PreferencesRepository
                repository.preferencesDao.deleteAll()
                repository.preferencesDao.insert(repository.mapper.toEntity(value as Preferences))
            }
            25 -> {
                (target as ZendeRaResultsViewModel).uiState.value = value as ZendeRaListResultsEditContainerUiModel
            }
            else -> throw IllegalArgumentException("No consumer with kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        return when (kind) {
            27 -> {
                val mapper: NorbeTiaDateHelper = (target as NorbeTiaViewModel).uiMapper
                mapper.mapToUiModels(value as List<NorbeTia>)
            }
            else -> throw IllegalArgumentException("No function with kind $kind")
        }
    }
}
