/*
 * Describes an inactive chat: info texts, codes, state and image, all defaulting to empty values.
 */
package app.chat

import androidx.annotation.DrawableRes
import com.valraren.tda.components.messages.data.STATE

data class TdaInactiveState(
  val infoTitle: String = "",
  val infoSubTitle: String = "",
  val infoActionTitle: String = "",
  val reservationCode: String = "",
  val bookingRef: String = "",
  val state: STATE = STATE.UNKNOWN,
  @DrawableRes val imageSrc: Int = 0
)
