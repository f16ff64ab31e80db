/*
 * Builds a CDS request for an app event and sends it in the background. trackEvent reads the app
 * id, tenant, identity and timestamps from the metadata bundle. It fills the request metadata,
 * then a payload of device data plus the caller's parameters, and subscribes to the API call on
 * the given scheduler. The subscription goes into the shared CompositeDisposable, so its owner can
 * cancel sends still in flight. Failures are only logged, and the caller never sees a result.
 */
package app.analytics9

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.valraren.network.models.response.analytics.CdsRequest
import com.valraren.tda.dataingestion.event.AppEventName
import com.valraren.tda.dataingestion.event.PayloadParameter
import com.valraren.utils.DefaultHolder
import com.valraren.utils.LoggerProvider
import com.valraren.utils.Logger2
import com.valraren.utils.UuidProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import okhttp3.ResponseBody
import tracking.metadata.MetadataBundle

/**
 * All collaborators are injected and the tracker keeps no other state, so one instance can send
 * any number of events.
 */
public class CdsEventTracker(
    private val scheduler: Scheduler,
    private val logUtils: Logger2,
    private val appConfigProvider: MetadataBundle,
    private val disposables: CompositeDisposable,
    private val eventApi: CdsEventApi,
) {

    /**
     * Builds a CDS request from the app configuration, the device data and [params]
     * and sends it for [eventName].
     */
    public fun trackEvent(eventName: AppEventName, params: Map<PayloadParameter, Any?>) {
        val generalParam = appConfigProvider.metadata
        val environment = appConfigProvider.appParams.context
        val metadataIds = generalParam.identity.metadataIds
        // The occurrence and submission times both come from formatIngestionDate. The brand and
        // region lookups throw for unknown app ids or tenants.
        val requestMetadata = CdsRequest.Metadata(
            correlationId = UuidProvider.randomUuid(),
            domain = "sales",
            eventName = eventName.value,
            legalEntity = getBrandId(generalParam.appId),
            market = getRegionId(generalParam.appConfigScheme),
            module = "mobile",
            occurredAt = generalParam.formatIngestionDate(),
            pd = CdsRequest.Metadata.PersonalData(
                contained = true,
                legalBasis = true,
                // The id that is present adds one PersonRef; without it the list is empty.
                personRefs = listOfNotNull(
                    metadataIds.userId?.let {
                        CdsRequest.Metadata.PersonalData.PersonRef(
                            id = it,
                            system = "BRAZE",
                            tenant = generalParam.appConfigScheme
                        )
                    }
                )
            ),
            sc = "confidential",
            service = generalParam.appConfigScheme,
            submittedAt = generalParam.formatIngestionDate()
        )
        // Metadata is built first, so an unknown app id or tenant throws before reload or any
        // device lookup runs. Inside run, unqualified names resolve against environment before the
        // tracker.
        val requestPayload = environment.run {
            // Device state is refreshed before the payload below reads it.
            systemUtils.reload()
            // Each parameter is read with a safe cast, so a missing key or a value of another type
            // leaves that field null instead of throwing.
            CdsRequest.Payload(
                tdaMetadata = CdsRequest.Payload.TdaMetadata(
                    brazeDeviceId = this.metadataIds.userId,
                    brazeExternalId = this.metadataIds.userId + '_' + appConfigScheme,
                    gigyaCustomerAccountId = null,
                    tdaAppLanguage = appInfoProvider.appVersion,
                    tdaAppSearchCountry = deviceInfoProvider.deviceId,
                    tdaAppVersion = getApplicationVersionName(context),
                    tdaDeviceLocale = locale.toString(),
                    tdaDeviceModel = Build.MODEL,
                    tdaDeviceOS = "Android".lowercase(locale),
                    tdaDeviceOSVersion = systemUtils.getOsVersion(),
                    tdaDeviceScreenHeight = systemUtils.getDisplayMetrics(context)?.heightPixels ?: -1,
                    tdaDeviceScreenWidth = systemUtils.getDisplayMetrics(context)?.widthPixels ?: -1,
                    tdaDeviceTimeZone = dateUtils.getHourOfDay(calendar),
                    tdaDeviceType = if (systemUtils.isTablet(context)) {
                        "tablet"
                    } else {
                        "phone"
                    },
                    tdaPushEnabled = notificationManager.areNotificationsEnabled(),
                ),
                startType = params[PayloadParameter.START_TYPE] as? String,
                excursionId = params[PayloadParameter.EXCURSION_ID] as? String,
                excursionDate = params[PayloadParameter.EXCURSION_DATE] as? String,
                orderIdentifier = params[PayloadParameter.ORDER_IDENTIFIER] as? String,
                orderUuid = params[PayloadParameter.ORDER_UUID] as? String,
                pickupId = params[PayloadParameter.PICKUP_ID] as? String,
                promoCode = params[PayloadParameter.PROMO_CODE] as? String,
                totalPrice = params[PayloadParameter.TOTAL_PRICE] as? CdsRequest.Payload.Price,
                selectedProducts = params[PayloadParameter.SELECTED_PRODUCTS] as? List<CdsRequest.Payload.Product>
            )
        }
        val request = CdsRequest(
            metadata = requestMetadata,
            payload = requestPayload
        )

        // The success consumer ignores the body. The error consumer only logs, so errors end here
        // and are not passed on to RxJavaPlugins.
        val observer = ConsumerSingleObserver<ResponseBody>(
            {},
            {
                logUtils.logDebug(
                    CdsEventTracker::class.java.simpleName,
                    "sending cds event - $eventName failed: $it"
                )
            })

        // The subscription to sendEvent's Single happens on scheduler, and trackEvent returns
        // without waiting for it.
        eventApi
            .sendEvent(eventName, request)
            .subscribeOn(scheduler)
            .subscribe(observer)

        // Disposing or clearing the composite cancels a pending send. If the composite is already
        // disposed, add disposes the observer at once.
        disposables.add(observer)
    }

    /**
     * Returns the installed package's versionName, or logs and returns null when the package
     * manager cannot find this package.
     */
    private fun getApplicationVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            LoggerProvider.getLogger().logInfo(DefaultHolder::class.java.simpleName, "getApplicationVersionName: $e")
            null
        }
    }

    /**
     * Maps an app id to its legal entity code, e.g. "uk" gives "NR". The exception escapes
     * trackEvent, so nothing is sent.
     */
    private fun getBrandId(appId: String): String {
        return when (appId) {
            "de" -> "CR"
            "nl", "be" -> "WR"
            "uk", "no" -> "NR"
            else -> throw IllegalArgumentException("invalid app id")
        }
    }

    /**
     * Maps a tenant to its market code. Four tenants share "TUINordics", e.g. "tuitdasv".
     */
    private fun getRegionId(tenant: String): String {
        return when (tenant) {
            "tuidemt", "tuidetc" -> "TUIDE"
            "tuitdamt", "tuitdafc" -> "TUIUK"
            "tuitdafi", "tuitdasv", "tuitdadk", "tuitdano" -> "TUINordics"
            "tuitdatf" -> "TUIFly"
            "tuitdaja" -> "TUIBE"
            "tuitdanl" -> "TUINL"
            else -> throw IllegalArgumentException("invalid app config schema")
        }
    }

    private companion object {
    }
}
