/*
 * Collects device, locale, date and connection details into a mutable holder for support emails.
 * The nested DeviceInfo constructor fills the public OS, model, locale, date and connection fields
 * in init. It calls systemUtils.clearCache before reading the OS release and resetState after it.
 * The internal profile and customer fields start empty and are left for callers to set.
 */
package com.valraren.tda.landetec.utils

import android.os.Build
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.SystemUtils
import com.valraren.utils.date.DateUtils
import app.locale4.LocaleManager

class DeviceInfoHelper {
    /**
     * Gets device information from utils.SystemUtils to be included in emails
     */
    class DeviceInfo(
        internal val stringProvider: StringProvider,
        localeConfig: LocaleManager,
        dateUtils: DateUtils,
        connection: String,
        systemUtils: SystemUtils,
        versionName: String
    ) {
        /**
         * Public and mutable, so callers can swap the email title string resource.
         */
        var emailTitleRes: Int = R.string.core_pre_generated_email

        /**
         * Nothing in this class assigns these after their defaults, so revision stays 0 and the
         * private ones stay empty; only the internal ones can be set from outside.
         */
        internal var revision = 0
        private var manufacturer: String = ""
        private var brand: String = ""
        internal var platform: String = ""
        private var screenSize: String = ""
        private var timezone: String = ""
        private var appBuild: String = ""
        internal var deviceId: String = ""
        private var sessionId: String = ""
        internal var installSource: String = ""
        private var carrier: String = ""
        private var networkType: String = ""
        private var buildType: String = ""
        private var flavor: String = ""
        internal var language: String = ""
        private var country: String = ""
        private var region: String = ""
        internal var currency: String = ""

        /**
         * Customer, booking and login details for the email template. They stay empty unless the
         * caller fills them in before composing the email.
         */
        internal var title: String = ""
        internal var name: String = ""
        internal var phoneNumber: String = ""
        internal var address: String = ""
        internal var postcode: String = ""
        internal var typeOfHoliday: String = ""
        internal var returnDate: String = ""
        internal var destination: String = ""
        internal var numberOfPersons: String = ""
        internal var hotelName: String = ""
        internal var flightNumbers: String = ""
        internal var cyrovia: String = ""
        internal var pnrNumber: String = ""
        internal var loginError: String = ""
        internal var lastLoginAttempt: String = ""

        /**
         * Taken straight from the constructor; localeConfig, dateUtils, connection and systemUtils
         * are used only in init and are not kept.
         */
        var versionName: String = versionName
        var osVersion: String = ""
        var deviceModel: String = ""
        var localeName: String = ""
        var dateText: String = ""
        var connectionType: String = ""
        var orientation: String = ""
        var theme: String = ""

        init {
            systemUtils.clearCache()
            osVersion = Build.VERSION.RELEASE
            systemUtils.resetState()
            deviceModel = Build.MODEL
            localeName = localeConfig.locale.displayName
            // formatShort can yield null, and in that case dateText falls back to an empty string.
            dateText = dateUtils.formatShort(dateUtils.getCurrentDate()) ?: ""
            connectionType = connection
        }
    }
}
