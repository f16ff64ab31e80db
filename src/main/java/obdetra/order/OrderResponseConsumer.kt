/*
 * Handles a success value in one of two ways, chosen by kind. Kind 0 runs as the doOnSuccess step
 * of ExcursionOrderRepository.fetchOrder: it writes the fetched order into the order cache, then
 * updates the matching booked excursion's items and status. Any other kind runs in the FCM
 * messaging service with a Boolean that says whether a booking exists. When one does, it turns the
 * JSON user actions into a guide online notification and publishes a read-write guide online
 * state. The meaning of owner, p1, p2 and p3 depends on kind.
 */
package obdetra.order

import com.sydalio.android.Sydalio
import com.valraren.core.notifications.NotificationType
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.tda.R
import com.valraren.tda.components.obdetra.mapper.OrderStatus
import com.valraren.tda.components.messages.guideonline.GuideOnlineProvider
import com.valraren.tda.core.c2d.PushNotificationSource
import com.valraren.tda.core.routes.factory.RouteFactoryImpl
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import com.valraren.tda.data.network.fcm.AlertNotificationMapTypeReference
import com.valraren.tda.data.network.fcm.GuideOnlineNotificationHandler
import com.valraren.tda.data.network.fcm.TuiFcmMessagingService
import com.valraren.tda.data.network.fcm.models.AlertNotificationMessage
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.CtaDb
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FaqSectionDb
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FeedbackSectionDb
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import app.notification.NotificationData
import app.notification.NotificationHelper
import routing.RouteFactoryModule
import java.io.IOException

class OrderResponseConsumer : io.reactivex.functions.Consumer<Any?> {

    /**
     * The values are taken untyped and accept() casts them per kind, so callers must pass the
     * types the chosen branch expects, or accept() throws.
     */
    constructor(
        owner: Any,
        p1: String?,
        p2: String?,
        p3: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    // 0: caches a fetched excursion order, otherwise shows a guide online notification
    private val kind: Int

    private val owner: Any

    private val p1: String?

    private val p2: String?

    private val p3: Any?

    override fun accept(e: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, owner is the repository, p1 the order UUID, p2 the excursion id and
                // p3 the caller's item list. p1 and p2 must be non-null, because the casts fail on
                // null.
                this.owner as ExcursionOrderRepository
                this.p1 as String
                this.p2 as String
                val p3Casted = p3 as List<String>?
                e as ExcursionOrderResponse
                // The cached row is inserted before the booked excursion is touched. It is kept
                // under the caller's items, joined with the default ", " separator, as loadOrder
                // looks it up.
                owner.excursionOrderDao.insertExcursionOrder(
                    ExcursionOrderEntity(
                        orderUuid = p1,
                        excursionId = p2,
                        currency = e.let { owner.mapper.currencyMapper.mapCurrencyToEntity(it.currency) },
                        order = e.order,
                        activity = e.activity,
                        pickup = e.pickup,
                        items = p3Casted.orEmpty().joinToString(),
                        feedbackSection = e.feedbackSection?.let {
                            // Absent feedback and FAQ sections are stored as null.
                            // OrderResponseMapper later turns a null feedback section into an
                            // empty FeedbackSection.
                            FeedbackSectionDb(
                                title = it.title,
                                ctas = it.ctas.map { cta -> CtaDb(cta.icon, cta.deeplink) }
                            )
                        },
                        faqSection = e.faqSection?.let {
                            FaqSectionDb(
                                title = it.title,
                                subTitle = it.subTitle,
                                url = it.url
                            )
                        }
                    )
                )

                val orderResponse = e
                // The response's own order items are serialized to JSON once and reused for both
                // booked excursion updates below.
                val items = owner.scheduler.toJson(orderResponse.order.orderItems)

                // The booked excursion's items are replaced by the full item list from the
                // response only when the caller asked without items, null or empty.
                if (p3Casted.isNullOrEmpty()) {
                    owner.bookedExcursionsDao.updateItems(p1, p2, items)
                }

                val status = orderResponse.order.status
                // KO and REFUNDED both cancel the booked excursion, and any other status leaves it
                // unchanged. The items passed along are the response's, not the caller's.
                if (status == OrderStatus.KO.name || status == OrderStatus.REFUNDED.name) {
                    owner.bookedExcursionsDao.updateStatus(p1, p2, items, Status.CANCELLED.statusId)
                }
            }
            else -> {
                // For other kinds, owner is the messaging service, which also serves as the
                // Android context. p1 is the user actions JSON, p2 an id used for the messages
                // route and the notification, and p3 the message id.
                this.owner as TuiFcmMessagingService
                val messageId = p3 as String?
                this.p2 as String
                val hasBooking = e as Boolean

                // With no booking, nothing is shown and the guide online state is left unchanged.
                if (hasBooking) {
                    val handler = GuideOnlineNotificationHandler(
                        GuideOnlineProvider.provideHandler()
                    )
                    try {
                        // A null p1 leaves userActions null, so no notification is shown.
                        val userActions = p1?.let {
                            JsonUtils.parseJsonType(
                                it,
                                AlertNotificationMapTypeReference()
                            )
                        }
                        // Only the "android" entry is read, and it must be non-null; other entries
                        // are ignored.
                        if (userActions != null && userActions.containsKey("android")) {
                            userActions["android"]?.let {
                                val intent = NotificationHelper.createContentIntent(
                                    owner,
                                    (RouteFactoryModule.createRouteFactory() as RouteFactoryImpl)
                                        .buildMessagesUri(
                                            p2,
                                            p2,
                                            messageId,
                                            PushNotificationSource.SIGMA.name
                                        )
                                )
                                // The title falls back to the application name when it is null or
                                // empty. The message falls back to an empty string when it is
                                // null.
                                val data = NotificationData(
                                    owner,
                                    "channel-01-main",
                                    "",
                                    it.title?.takeUnless { it.isEmpty() }
                                        ?: Sydalio.getStringFrom(
                                            owner.resources,
                                            R.string.application_name
                                        ),
                                    it.message ?: "",
                                    intent,
                                    false,
                                    bigIcon = R.drawable.ic_notification_large
                                )
                                val builder = NotificationHelper.createBuilder(data)
                                NotificationHelper.showNotification(
                                    builder,
                                    owner,
                                    NotificationType.GUIDE_ONLINE,
                                    p2,
                                    "channel-01-main",
                                    "IMPORTANCE_HIGH"
                                )
                                // This runs only after the notification is shown, and it publishes
                                // a guide online state of true with READ_WRITE.
                                handler.onlineMessageNotificationObservable.handle(
                                    GuideOnline(
                                        true,
                                        GuideOnlineStatus.READ_WRITE.name
                                    )
                                )
                            }
                        }
                    } catch (ex: IOException) {
                        // An IOException raised in the try block is logged and the rest of the
                        // block is skipped. Other exception types are not caught here.
                        LoggerProvider.getLogger().log("a", ex.toString())
                    }
                }
            }
        }
    }
}
