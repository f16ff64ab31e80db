/*
 * Gathers the repositories, mappers, stores and handlers that the trip dashboard pipeline needs
 * into one object, so that a CydaTiaRxMapper can be created from just this holder and a step
 * index. Most collaborators arrive through the constructor as read-only properties, and two are
 * fixed in the class body instead. No property can be reassigned after construction, so one
 * instance can be handed to every mapper step created for a stream.
 */
package app.cydatia.mapping

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.account.mapper.PackageTypeMapper
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.checklist.service.ChecklistService
import com.valraren.tda.components.messages.guideonline.GuideOnlineHandler
import com.valraren.tda.components.cydatia.mappers.NotificationOptInMapper
import com.valraren.tda.components.cydatia.mappers.TripTileMapper
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.data.auth.AuthConfigHolder
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.BrazeBookingTracker
import com.valraren.utils.date.DateUtils
import app.datecheck.ZeroTimestampPredicate
import app.di4.OnBoardingStore
import app.account.session.AccountSessionHolder
import app.cydatia.CydaTiaRepository
import app.cydatia.CydaTiaWidgetsRepository

/**
 * Every step of CydaTiaRxMapper reads its collaborators from this one holder, so a new step
 * needs its dependency added here.
 */
@StabilityInferred(parameters = 0)
class CydaTiaDependencies(
    val cydaTiaRepository: CydaTiaRepository,
    val cydaTiaWidgetsRepository: CydaTiaWidgetsRepository,
    val bookingIdentifierRepository: BookingIdentifierRepository,
    val authConfigHolder: AuthConfigHolder,
    val bookingDetailsRepository: BookingDetailsRepository,
    val checklistService: ChecklistService,
    val accountSessionHolder: AccountSessionHolder,
    val dateUtils: DateUtils,
    val guideOnlineUpdateObservable: GuideOnlineHandler,
    val tripTileMapper: TripTileMapper,
    val notificationOptInMapper: NotificationOptInMapper,
    val onBoardingStore: OnBoardingStore,
    val notificationBannerHandler: NotificationBannerHandler,
    val brazeBookingTracker: BrazeBookingTracker,
) {
    /**
     * Not a constructor parameter: it is always bound to PackageTypeMapper itself. Step 2 of
     * CydaTiaRxMapper uses it to turn stored package type names into PackageType values.
     */
    val packageTypeMapper: PackageTypeMapper = PackageTypeMapper
    /**
     * Also fixed rather than injected. Step 0 passes it to the notification banner handler when it
     * fetches the trip screen's opt-in status.
     */
    val zeroTimestampPredicate: ZeroTimestampPredicate = ZeroTimestampPredicate
}
