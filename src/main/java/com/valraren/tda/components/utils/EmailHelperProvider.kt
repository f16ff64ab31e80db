/*
 * Builds an EmailHelper from globally held services: connection type, string resources, utilities,
 * device info, locale config and date service. Each of these is fetched again on every call.
 */
package com.valraren.tda.components.utils

import annotations.ApiAnnotation
import appcontext.ActivityContextTracker
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.date.DateServiceLocator
import factory.UtilsFactory

object EmailHelperProvider {
    @ApiAnnotation
    @JvmStatic
    fun createEmailHelper(): EmailHelper {
        // The connection type is read from the current context, so the registered context provider
        // must be an ActivityContextTracker or the cast throws ClassCastException.
        return EmailHelper(
            DeviceInfoProvider.getDeviceInfo().getConnectionType((ContextHolder.getContextProvider() as ActivityContextTracker).getContext()),
            ResourceHolder.getStringProvider(),
            UtilsFactory.createUtils(),
            DeviceInfoProvider.getDeviceInfo(),
            ConfigHolder.localeConfig,
            DateServiceLocator.getDateService()
        )
    }
}
