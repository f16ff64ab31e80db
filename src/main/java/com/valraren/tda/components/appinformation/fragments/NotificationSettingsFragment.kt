/*
 * Shows the push-notification settings screen, where a switch mirrors the state reported by the
 * app information provider and forwards the user's toggles to that provider's prompt. The switch
 * is synced and its listener attached in onResume, and the listener is removed again in onPause.
 * onViewCreated sets up the toolbar and fills four text views from the string provider. onPreStart
 * sets the switch's accessibility description.
 */
package com.valraren.tda.components.appinformation.fragments

import app.analytics.feedback.DefaultAnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.databinding.NotificationSettingsFragmentBinding
import app.appinformation.di.AppInformationFactory
import app.ui.binding.viewBinding

class NotificationSettingsFragment :
    BaseFragment(R.layout.notification_settings_fragment) {
    private val binding: NotificationSettingsFragmentBinding by viewBinding(NotificationSettingsFragmentBinding::bind)

    private val analytics by lazy {
        DefaultAnalyticsEvent
    }

    /**
     * Created once per fragment instance, on first access, which happens in onResume.
     */
    internal val appInfoProvider by lazy {
        AppInformationFactory.createAppInformation()
    }

    /**
     * Reads through the binding on each access instead of keeping its own reference to the view.
     */
    val notificationSwitch: SwitchCompat get() = binding.notificationSettingsSwitch

    override fun onInitialize() {
        behaviors.addToolbarBehavior()
        behaviors.addLoadingBehavior()
    }

    override fun onFragmentVisible() {
        // Records the screen name each time onFragmentVisible fires, not only the first time.
        analytics.trackScreen("push_notification_settings")
    }

    override fun onPause() {
        super.onPause()
        // With no listener between pause and resume, the state reset in the next onResume is not
        // reported as a user toggle.
        notificationSwitch.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The switch is set before the listener is attached, so this sync never calls
        // showNotificationPrompt.
        notificationSwitch.isChecked = appInfoProvider.isNotificationsEnabled()
        // For example, if notifications are off and the user turns the switch on, isChecked is
        // true and showNotificationPrompt(false) is called. The switch keeps the user's position
        // until the next resume reads the provider again.
        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            // Apps cannot switch notifications themselves; the prompt leads to the system
            // settings. The current state is the opposite of the requested one.
            appInfoProvider.showNotificationPrompt(!isChecked)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behavior of exactly this class is used, subclasses are skipped
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.apply {
            // The back arrow pops this screen off the navigation back stack.
            setNavigationIcon(listener = {
                findNavController().navigateUp()
            })
            addOffsetListener()
            bindAlphaOnScroll()
            // The toolbar and the on-page heading below show the same string.
            setTitle(stringProvider.getString(R.string.push_notifications_title))
        }
        Sydalio.setText2(
            binding.notificationSettingsTitle,
            stringProvider.getString(R.string.push_notifications_title)
        )
        Sydalio.setText2(
            binding.notificationSettingsDescription,
            stringProvider.getString(R.string.push_notifications_text)
        )
        Sydalio.setText2(
            binding.notificationSettingsPushTitle,
            stringProvider.getString(R.string.push_notifications_toggle_title)
        )
        Sydalio.setText2(
            binding.notificationSettingsPushDescription,
            stringProvider.getString(R.string.push_notifications_toggle_text)
        )
    }

    override fun onPreStart() {
        notificationSwitch.setContentDescriptionRes(R.string.preferences_notification_settings_toggle)
    }
}
