/*
 * Declares the read side: a Flow of search UI models to collect.
 */
package fields.search

import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiModel
import kotlinx.coroutines.flow.Flow

interface FieldsSearchSource {
  fun flow(): Flow<FieldsSearchUiModel>
}
