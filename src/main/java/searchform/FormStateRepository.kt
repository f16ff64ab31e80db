/*
 * Contract implemented by FormStateMapper: check form states asynchronously, turn empty fields
 * into hidden errors, and build states from field models.
 */
package searchform

import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import app.search.state.UiState
import io.reactivex.Single

interface FormStateRepository {
    fun checkChecklist(forms: List<UiState>): Single<Boolean>
    fun resetErroredFields(zendeRaFormFieldModels: List<UiState>): List<UiState>
    fun buildFormStates(searchFormModels: List<ZendeRaFormFieldModel>, forms: List<UiState>): List<UiState>
}
