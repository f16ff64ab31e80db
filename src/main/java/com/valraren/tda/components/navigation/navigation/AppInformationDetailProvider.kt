/*
 * Usable wherever a () -> Any is expected; it keeps no reference, so every call yields an
 * independent object.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.appinformation.fragments.NotificationSettingsFragment

/**
 * Returns NotificationSettingsFragment, built through its constructor.
 */
internal object AppInformationDetailProvider : () -> Any {
    override fun invoke(): Any = NotificationSettingsFragment()
}
