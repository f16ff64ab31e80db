/*
 * The read side of the error channel: an Observable of published DataErrors.
 */
package app.error2

import io.reactivex.Observable

interface ErrorSource {
    fun errors(): Observable<DataError>
}
