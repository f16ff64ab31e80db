/*
 * Builds a support email and hands it to ExternalIntents. sendEmail picks the subject and body
 * templates for the requested type. It gathers device and app details into a
 * DeviceInfoHelper.DeviceInfo, adding any booking fields that were passed in. It then resolves the
 * subject, fills the body placeholders and sends the result.
 */
package com.valraren.tda.components.utils

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.utils.DeviceInfoHelper
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.data.models.api.booking.EmailFieldData
import com.valraren.utils.DeviceInfo
import com.valraren.utils.date.DateUtils
import app.locale4.LocaleManager

class EmailHelper(
    private val connectionType: String,
    private val stringProvider: StringProvider,
    private val emailUtils: ExternalIntents,
    private val systemUtils: DeviceInfo,
    private val resourceProvider: LocaleManager,
    private val dateHelper: DateUtils
) {

    /**
     * Passed to DeviceInfo as the app version reported in the email body.
     */
    private val appVersion = "14.8.62"

    class EmptyHolder

    fun sendEmail(type: EmailType, to: String, data: EmailFieldData?) {
        // The -1 values are placeholders; the when below covers all four EmailType values, so both
        // are always replaced before use.
        var subject = -1
        var body = -1

        when (type) {
            // Adding a booking reuses the login-help subject and body resources.
            EmailType.HELP_ADD_A_BOOKING -> {
                subject = R.string.emailcopy_helplogin_subject
                body = R.string.emailcopy_helplogin_body
            }
            EmailType.HELP_LOGIN -> {
                subject = R.string.emailcopy_helplogin_subject
                body = R.string.emailcopy_helplogin_body
            }
            EmailType.CONTACT_US -> {
                subject = R.string.emailcopy_contactusemailus_subject
                body = R.string.emailcopy_contactusemailus_body
            }
            EmailType.APP_FEEDBACK -> {
                subject = R.string.emailcopy_appfeedback_subject
                body = R.string.emailcopy_appfeedback_body
            }
        }

        val info = DeviceInfoHelper.DeviceInfo(
            stringProvider,
            resourceProvider,
            dateHelper,
            connectionType,
            systemUtils,
            appVersion
        )
        // The subject resource goes into revision and the body resource into emailTitleRes; the
        // getString calls below read them back from these fields.
        info.revision = subject
        info.emailTitleRes = body
        // The app name stored in currency fills the [app_name] placeholder.
        info.currency = stringProvider.getString(R.string.application_name)
        // Each booking value overwrites the DeviceInfo default only when non-empty, so a null data
        // or a blank field keeps what DeviceInfo already holds. surname fills [surname],
        // departureDate fills [departure_date] and bookingRef fills [reference_number].
        data?.apply {
            if (!surname.isNullOrEmpty()) {
                info.platform = surname
            }
            if (!departureDate.isNullOrEmpty()) {
                info.installSource = departureDate
            }
            if (!bookingRef.isNullOrEmpty()) {
                info.deviceId = bookingRef
            }
        }

        // The subject is resolved from its resource with no placeholders filled.
        val subjectText = info.stringProvider.getString(info.revision)
        // Fills the body template placeholders with the collected values
        val bodyText = info.stringProvider.getStringWithParams(
            info.emailTitleRes,
            Pair("\\[title\\]", info.title),
            Pair("\\[name\\]", info.name),
            Pair("\\[surname\\]", info.platform),
            Pair("\\[phone_number\\]", info.phoneNumber),
            Pair("\\[address\\]", info.address),
            Pair("\\[postcode\\]", info.postcode),
            Pair("\\[reference_number\\]", info.deviceId),
            Pair("\\[type_of_holiday\\]", info.typeOfHoliday),
            Pair("\\[departure_date\\]", info.installSource),
            Pair("\\[return_date\\]", info.returnDate),
            Pair("\\[destination\\]", info.destination),
            Pair("\\[number_of_persons\\]", info.numberOfPersons),
            Pair("\\[hotel_name\\]", info.hotelName),
            Pair("\\[flight_numbers\\]", info.flightNumbers),
            Pair("\\[ancillaries\\]", info.cyrovia),
            Pair("\\[online_holiday\\]", ""),
            Pair("\\[pnr_number\\]", info.pnrNumber),
            Pair("\\[app_name\\]", info.currency),
            Pair("\\[app_version\\]", info.versionName),
            Pair("\\[operating_system\\]", info.osVersion),
            Pair("\\[device\\]", info.deviceModel),
            Pair("\\[language\\]", info.language),
            Pair("\\[time\\]", info.dateText),
            Pair("\\[connection\\]", info.connectionType),
            Pair("\\[login_error\\]", info.loginError),
            Pair("\\[last_login_attempt\\]", info.lastLoginAttempt)
        )
        // to is passed through unchanged; this class does not check it.
        emailUtils.sendEmail(to, subjectText, bodyText)
    }

    enum class EmailType {
        HELP_ADD_A_BOOKING, CONTACT_US, APP_FEEDBACK, HELP_LOGIN
    }
}
