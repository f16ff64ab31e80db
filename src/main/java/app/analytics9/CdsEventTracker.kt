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
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import okhttp3.ResponseBody
import tracking.metadata.MetadataBundle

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
        // Throws NullPointerException when no metadata is available, before any request is built.
        val generalParam = appConfigProvider.getMetadata()!!
        // The event and ingestion timestamps both come from formatIngestionDate. The brand and
        // region lookups throw for unknown app ids or tenants.
        val requestMetadata = CdsRequest.Metadata(
            system = generalParam.systemInfo.getName(),
            eventType = "mobile",
            name = eventName.value,
            brandId = getBrandId(generalParam.appId),
            regionId = getRegionId(generalParam.appConfigScheme),
            eventTimestamp = generalParam.formatIngestionDate(),
            ingestionTimestamp = generalParam.formatIngestionDate(),
            dataClassification = "confidential",
            category = "sales",
            tenant = generalParam.appConfigScheme,
            personalData = CdsRequest.Metadata.PersonalData(
                containsPersonalData = true,
                containsSensitivePersonalData = true,
                personRef = listOf(
                    generalParam.identity.metadataIds.gigyaMetadata?.let {
                        // Each identity id that is present adds one PersonRef. mapNotNull drops
                        // the absent ones, so the list may be empty.
                        CdsRequest.Metadata.PersonalData.PersonRef(
                            personId = it,
                            personIdType = "GIGYA",
                            role = "NONE"
                        )
                    },
                    generalParam.identity.metadataIds.brazeMetadata?.let {
                        CdsRequest.Metadata.PersonalData.PersonRef(
                            personId = it,
                            personIdType = "BRAZE",
                            role = "NONE"
                        )
                    }
                ).mapNotNull { it })
        )
        val requestPayload = appConfigProvider.payloadProvider.environment.run {
            // System properties and device state are refreshed before the payload below reads
            // them.
            systemUtils.loadSystemProperties()
            systemUtils.refreshDeviceState()
            // Screen height and width fall back to -1 when no display metrics are available. A
            // missing param key, or a value of another type, becomes null through as?. The list
            // element type of products is not checked at runtime.
            CdsRequest.Payload(
                tdaMetadata = CdsRequest.Payload.TdaMetadata(
                    customerId = metadataIds.brazeMetadata,
                    vendorId = metadataIds.brazeMetadata + '_' + appConfigScheme,
                    uniqueId = metadataIds.gigyaMetadata,
                    appVersion = appInfoProvider.getAppVersion(),
                    appOs = deviceInfoProvider.getOsVersion(),
                    brazeAppVersion = getApplicationVersionName(context),
                    locale = systemUtils.getLanguage(locale),
                    deviceModel = Build.MODEL,
                    deviceOs = "Android".lowercase(locale),
                    deviceId = systemUtils.getDeviceId(),
                    deviceScreenHeight = systemUtils.getDisplayMetrics(context)?.heightPixels ?: -1,
                    deviceScreenWidth = systemUtils.getDisplayMetrics(context)?.widthPixels ?: -1,
                    timezoneOffset = dateUtils.getHourOfDay(calendar),
                    deviceType = if (systemUtils.isTablet(context)) {
                        "tablet"
                    } else {
                        "phone"
                    },
                    pushNotificationActive = notificationManager.areNotificationsEnabled(),
                ),
                startType = params[PayloadParameter.START_TYPE] as? String,
                excursionId = params[PayloadParameter.EXCURSION_ID] as? String,
                excursionDate = params[PayloadParameter.EXCURSION_DATE] as? String,
                orderId = params[PayloadParameter.ORDER_IDENTIFIER] as? String,
                orderUuid = params[PayloadParameter.ORDER_UUID] as? String,
                pickupId = params[PayloadParameter.PICKUP_ID] as? String,
                promoCode = params[PayloadParameter.PROMO_CODE] as? String,
                price = params[PayloadParameter.TOTAL_PRICE] as? CdsRequest.Payload.Price,
                products = params[PayloadParameter.SELECTED_PRODUCTS] as? List<CdsRequest.Payload.SelectedProduct>
            )
        }
        val request = CdsRequest(
            metadata = requestMetadata,
            payload = requestPayload
        )

        // Success is ignored. A failure is only logged at debug level, so the event is dropped and
        // the error never reaches the caller.
        val observer = ConsumerSingleObserver<ResponseBody>(
            {},
            {
                logUtils.logDebug<CdsEventTracker>(
                    it,
                    "sending cds event - $eventName failed"
                )
            })

        eventApi
            .sendEvent(eventName, request)
            .subscribeOn(scheduler)
            .subscribe(observer)

        disposables.add(observer)
    }

    /**
     * Returns null, after logging, when the package lookup throws NameNotFoundException.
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
     * Only de, nl, be, uk and no are accepted. Any other app id throws IllegalArgumentException,
     * and the whole event is lost.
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
     * An unlisted tenant throws IllegalArgumentException, so a new tenant needs a case here before
     * its events can be sent.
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
