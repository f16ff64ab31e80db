/*
 * Shows a dialog that sends the user to the system notification settings for this app, and records
 * analytics along the way. showNotificationPrompt picks the title and message from the current
 * state and tracks a CTA event. It then passes a dialog model to the presenter and shows the
 * dialog. The positive button tracks a second event and starts the settings activity, while the
 * negative button dismisses through DismissDialogAction. All dialog texts come through getString,
 * which delegates to the injected StringProvider.
 */
package com.valraren.tda.components.appinformation

import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import appcontext.ContextProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import dialog.DialogModel2
import app.dialogs.DialogParams
import app.analytics.feedback.DefaultAnalyticsEvent

class PushNotificationPrompt(
    private val stringProvider: StringProvider,
    private val dialogBuilder: AlertDialogPresenter,
    private val contextProvider: ContextProvider,
    private val notificationManager: NotificationManagerCompat,
) {
    /**
     * DefaultAnalyticsEvent is one shared object, so each event first replaces contextData and
     * then calls trackEvent; swapping these steps would send an event with the previous event's
     * data.
     */
    private val settings = DefaultAnalyticsEvent

    fun showNotificationPrompt(isOn: Boolean) {
        val title = getString(
            if (isOn) {
                R.string.push_notifications_prompts_turn_off_title
            } else {
                R.string.push_notifications_prompts_turn_on_title
            }
        )
        val message = getString(
            if (isOn) {
                R.string.push_notifications_prompts_turn_off_text
            } else {
                R.string.push_notifications_prompts_turn_on_text
            }
        )
        // isOn is the current state, so the recorded intent is its reverse: isOn = false gives
        // opt_in_intent and isOn = true gives opt_out_intent.
        settings.contextData = mapOf(
            "notificationCtaStatus" to if (!isOn) {
                "opt_in_intent"
            } else {
                "opt_out_intent"
            }
        )
        settings.trackEvent(
            AnalyticsEvents.pushNotificationCta
        )
        dialogBuilder.buildDialog(
            model = DialogModel2(
                params = DialogParams(
                    title = title,
                    message = message,
                    positiveButton = getString(R.string.push_notifications_prompts_turn_off_button_settings),
                    negativeButton = getString(R.string.push_notifications_prompts_turn_off_button_cancel)
                ),
                onPositiveClick = { _, _ ->
                    settings.contextData = mapOf("preferenceTap" to "Push notifications")
                    settings.trackEvent(
                        AnalyticsEvents.preferenceSettingsTap
                    )
                    val intent = Intent()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and above the platform constants for the app notification
                        // settings screen are used, and only the package name is passed.
                        intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(
                            android.provider.Settings.EXTRA_APP_PACKAGE,
                            contextProvider.getContext().packageName
                        )
                    } else {
                        // Below API 26 the same screen is addressed by its raw action string, and
                        // both the package name and the app uid go in as extras.
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", contextProvider.getContext().packageName)
                        intent.putExtra(
                            "app_uid",
                            contextProvider.getContext().applicationInfo.uid
                        )
                    }
                    ContextCompat.startActivity(contextProvider.getContext(), intent, null)
                },
                onNegativeClick = DismissDialogAction(dialogBuilder),
                cancelable = false
            )
        )
        dialogBuilder.show()
    }

    /**
     * Nothing is stored here; each call asks NotificationManagerCompat again.
     */
    fun isNotificationsEnabled() = notificationManager.areNotificationsEnabled()

    fun getString(stringRes: Int) = stringProvider.getString(stringRes)

    /**
     * Dismisses the dialog when its negative button is clicked.
     */
    internal class DismissDialogAction(
        private val dialogBuilder: AlertDialogPresenter
    ) : (Any, Int) -> Unit {
        // Both arguments are ignored; the dismiss always goes to the presenter given at
        // construction.
        override fun invoke(dialog: Any, button: Int) {
            dialogBuilder.dismiss()
        }
    }
}
