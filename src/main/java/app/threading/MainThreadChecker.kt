/*
 * Guards Rx observers against being subscribed off the main thread by comparing the current Looper
 * with the main Looper.
 */
package app.threading

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal object MainThreadChecker {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @JvmStatic
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // onSubscribe with an empty disposable must come before onError under the Observer
            // contract; a false return tells the caller to stop.
            observer.onSubscribe(Disposables.empty())
            observer.onError(
                IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().name,
                ),
            )
            return false
        }
        return true
    }
}
