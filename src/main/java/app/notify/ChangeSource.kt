/*
 * A functional interface for a source that emits one Unit signal per change.
 */
package app.notify

import io.reactivex.Observable

fun interface ChangeSource {

    fun observeChanges(): Observable<Unit>
}
