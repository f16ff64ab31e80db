/*
 * Passes search UI models from senders to a collector through one shared channel.
 */
package fields.search

import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object FieldsSearchChannel : FieldsSearchSender, FieldsSearchSource {
  /**
   * No capacity is given, so send suspends until a collector takes the value, and receiveAsFlow
   * hands each value to just one collector.
   */
  private val channel = Channel<FieldsSearchUiModel>()

  override suspend fun send(primitive: FieldsSearchUiModel) {
    channel.send(primitive)
  }

  override fun flow(): Flow<FieldsSearchUiModel> = channel.receiveAsFlow()
}
