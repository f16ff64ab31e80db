/*
 * A dialog button callback that ignores both arguments and dismisses the activity's shared
 * dialogBuilder.
 */
package com.valraren.tda.components.navigation.activities

internal class DialogDismisser(private val activity: NavigationActivity) : (Any, Int) -> Unit {
  override operator fun invoke(dialog: Any, which: Int) {
    activity.dialogBuilder.dismiss()
  }
}
