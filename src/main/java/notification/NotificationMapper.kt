/*
 * Turns the pairs built upstream into a CompletableSource that registers or unregisters a device
 * token for notification statuses through handler.tdaRepository. The variant chooses the case, and
 * most cases return CompletableEmpty.INSTANCE when there is nothing to send. After a register call
 * the status is saved as registered through NotificationSaveCompletable, and after unregistering a
 * whole list each status is saved as not registered. Variants 0 and 3 only call the repository and
 * save nothing.
 */
package notification

import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
// variant selects which of the mappings below this instance performs
class NotificationMapper(private val handler: TimsNotificationHandler, private val variant: Int) : Function<Any, CompletableSource> {

    /**
     * Every branch casts value to a Pair with a String token first, and a value of another type
     * throws ClassCastException.
     */
    override fun apply(value: Any): CompletableSource? {
        return when (variant) {
            0 -> {
                val pair = value as Pair<String, List<TimsNotificationStatusEntity>>
                val token = pair.first
                val timsEntities =
                    pair.second.filter { timsNotificationStatusEntity -> timsNotificationStatusEntity.isRegistered }
                // Only statuses already registered are sent for unregistering; when none are,
                // CompletableEmpty.INSTANCE is returned and no call is made.
                if (timsEntities.isNotEmpty()) {
                    handler.tdaRepository
                        .unregisterDevice(token, timsEntities)
                } else {
                    CompletableEmpty.INSTANCE
                }
            }

            1 -> {
                val pair = value as Pair<String, List<TimsNotificationStatusEntity>>
                val deviceToken = pair.first
                val timsEntities = pair.second
                // Picks the status for the current reservation; with no match the branch yields
                // CompletableEmpty.INSTANCE.
                val entity = timsEntities
                    .firstOrNull { timsNotificationStatusEntity -> timsNotificationStatusEntity.reservationCode == handler.authRepository.getCurrentBooking()?.reservationCode }

                // With a matching status, registers that reservation code with the device token.
                // andThen starts the save only after registerDevice completes, so a failed call
                // leaves the stored status as it was.
                entity?.let {
                    handler.tdaRepository
                        .registerDevice(it.reservationCode, deviceToken)
                        .andThen(
                            NotificationSaveCompletable(
                                variant = 0,
                                target = handler,
                                payload = it
                            )
                        )
                } ?: CompletableEmpty.INSTANCE
            }

            // Unregisters every status in the list with no isRegistered filter, unlike variant 0.
            // Then the secondary NotificationSaveCompletable constructor saves each one as not
            // registered, and an empty list gives CompletableEmpty.INSTANCE.
            2 -> {
                val pair = value as Pair<String, List<TimsNotificationStatusEntity>>
                val token = pair.first
                val timsEntities = pair.second
                if (timsEntities.isNotEmpty()) {
                    handler.tdaRepository
                        .unregisterDevice(token, timsEntities)
                        .andThen(
                            NotificationSaveCompletable(
                                source = timsEntities,
                                handler = handler
                            )
                        )
                } else {
                    CompletableEmpty.INSTANCE
                }
            }

            // Unregisters the single status wrapped in a one-element list and saves nothing, and
            // this branch has no empty case.
            3 -> {
                val pair = value as Pair<String, TimsNotificationStatusEntity>
                val token = pair.first
                val entity = pair.second
                handler.tdaRepository
                    .unregisterDevice(token, listOf(entity))
            }

            else -> {
                val pair = value as Pair<String, TimsNotificationStatusEntity>
                val token = pair.first
                val entity = pair.second
                // Registers only when the status is not yet registered and the notification
                // manager reports notifications enabled. For example, an already registered status
                // or disabled notifications both give CompletableEmpty.INSTANCE.
                if (!entity.isRegistered && handler.notificationManager.areNotificationsEnabled()) {
                    handler.tdaRepository
                        .registerDevice(entity.reservationCode, token)
                        .andThen(
                            NotificationSaveCompletable(
                                variant = 0,
                                target = handler,
                                payload = entity
                            )
                        )
                } else {
                    CompletableEmpty.INSTANCE
                }
            }
        }
    }

}
