/*
 * Sealed hierarchy of chat states: available (online, fallback, offline with UI model),
 * unavailable (closed, open), or inactive with its details.
 */
package app.chat

import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel

sealed class TdaChatState {

  /**
   * This abstract grouping lets callers test a whole group with `is Available`.
   */
  abstract class Available : TdaChatState() {
    object Online : Available()

    /**
     * Writable, online and no messages yet.
     */
    object Fallback : Available()

    data class Offline(val offline: TdaChatOfflineUiModel) : Available()
  }

  abstract class Unavailable : TdaChatState() {
    object Closed : Unavailable()

    object Open : Unavailable()
  }

  data class Inactive(val tdaInactiveState: TdaInactiveState) : TdaChatState()
}
