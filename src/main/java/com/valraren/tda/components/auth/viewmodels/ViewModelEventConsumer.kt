/*
 * Receives RxJava events for AuthLauncherViewModel: kind 0 stores the event as the launcher model,
 * and any other kind treats it as an AccountEvent and emits ReloadAction.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.tda.landetec.events.account.AccountEvent
import com.valraren.tda.components.auth.models.AuthLauncherModel
import io.reactivex.functions.Consumer
import app.navigation.action.ReloadAction

class ViewModelEventConsumer(
    private val viewModel: AuthLauncherViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(event: Any) {
        // An event of the wrong type for its kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                viewModel.launcherModel.value = event as AuthLauncherModel
            }

            else -> {
                event as AccountEvent
                viewModel.setState(ReloadAction)
            }
        }
    }
}
