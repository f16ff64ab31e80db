package ratingbar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import java.util.UUID

/**
 * Base rating bar that provides a common interface to access the [Handler] and [Runnable] objects
 * in subclasses of [BaseRatingView]
 */
public open class HandlerRatingView(context: Context, attrs: AttributeSet?) : BaseRatingView(context, attrs) {

    public var runnable: Runnable? = null
    /**
     * A new random token for each view instance, so tokens differ between views.
     */
    public var runnableToken: String = UUID.randomUUID().toString()

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    @JvmField
    public var handler: Handler? = Handler(Looper.getMainLooper())
}
