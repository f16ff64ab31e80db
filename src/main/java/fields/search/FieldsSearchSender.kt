/*
 * Declares the write side used to push search UI models; send suspends.
 */
package fields.search

import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiModel

interface FieldsSearchSender {
  suspend fun send(primitive: FieldsSearchUiModel)
}
