/*
 * Contract for starting a notification registration as a Completable.
 */
package booking.notification

import io.reactivex.Completable

interface NotificationRegistrar {

    fun register(): Completable
}
