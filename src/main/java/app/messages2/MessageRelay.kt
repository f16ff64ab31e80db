/*
 * Contract for posting string resource ids and observing them as a stream.
 */
package app.messages2

import androidx.annotation.StringRes
import io.reactivex.Flowable

interface MessageRelay {

    fun showMessage(@StringRes messageId: Int)

    fun messages(): Flowable<Int>
}
