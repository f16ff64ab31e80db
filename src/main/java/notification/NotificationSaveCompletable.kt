/*
 * Performs a save step as a CompletableSource chosen by variant. Variant 0 stores one notification
 * status as registered, variant 1 stores each status in a list as not registered, and any other
 * variant hands the observer to ZendeRaResultsViewModel2.saveSearchEntity, which then signals the
 * observer itself. The work runs when subscribe is called, not when the object is built.
 */
package notification

import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModel2
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposables

// variant selects which of the operations below this instance performs
class NotificationSaveCompletable(private val target: Any, private val payload: Any, private val variant: Int) : CompletableSource {

    /**
     * Fixes variant 1, so the list passed in becomes the payload that subscribe marks as not
     * registered.
     */
    constructor(source: List<*>, handler: TimsNotificationHandler) : this(
        target = handler,
        payload = source,
        variant = 1
    )

    override fun subscribe(observer: CompletableObserver) {
        when (variant) {
            0 -> {
                val timsNotificationHandler = target as TimsNotificationHandler
                val timsNotificationStatusEntity = payload as TimsNotificationStatusEntity
                // copyWithRegistration(true) gives the status value that the DAO update then
                // stores.
                val updatedTimsNotificationStatusEntity =
                    timsNotificationStatusEntity.copyWithRegistration(true)
                timsNotificationHandler
                    .reservationRepository
                    .notificationDao
                    .update(updatedTimsNotificationStatusEntity)
                // The DAO update runs synchronously inside subscribe, before the observer gets
                // onSubscribe and onComplete, so completion is signalled only after the write call
                // returns.
                observer.onSubscribe(Disposables.empty())
                observer.onComplete()
            }
            1 -> {
                val timsNotificationStatuses = payload as List<TimsNotificationStatusEntity>
                val timsNotificationHandler = target as TimsNotificationHandler
                // Statuses are updated one at a time, and an empty list makes no DAO call but
                // still completes.
                timsNotificationStatuses.forEach {
                    val updatedTimsNotificationStatusEntity =
                        it.copyWithRegistration(
                            false
                        )
                    timsNotificationHandler
                        .reservationRepository
                        .notificationDao
                        .update(
                            updatedTimsNotificationStatusEntity
                        )
                }
                observer.onSubscribe(Disposables.empty())
                observer.onComplete()
            }
            else -> {
                (target as ZendeRaResultsViewModel2).saveSearchEntity(
                    payload as ZendeRaFormEntity,
                    observer
                )
            }
        }
    }
}
