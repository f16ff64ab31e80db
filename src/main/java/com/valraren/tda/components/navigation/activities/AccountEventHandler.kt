/*
 * A dialog button callback that ignores its arguments and publishes AccountEvent.Opened through
 * the activity's account events source.
 */
package com.valraren.tda.components.navigation.activities

import com.valraren.tda.landetec.events.account.AccountEvent

internal class AccountEventHandler(private val activity: NavigationActivity) : (Any, Int) -> Unit {
  override operator fun invoke(dialog: Any, which: Int) {
    activity.accountEventsSource.publish(AccountEvent.Opened)
  }
}
