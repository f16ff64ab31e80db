package app.viewpager

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An idling resource that is idle or busy as the screen says with [setIdleState]; the home screen
 * sets it idle once its cards are shown.
 */
class IdleStateResource(private val name: String) : IdlingResource {

    private val isIdle = AtomicBoolean(true)

    @Volatile
    private var callback: IdlingResource.ResourceCallback? = null

    override fun getName(): String = name

    override fun isIdleNow(): Boolean = isIdle.get()

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }

    fun setIdleState(isIdleNow: Boolean) {
        isIdle.set(isIdleNow)
        if (isIdleNow) {
            callback?.onTransitionToIdle()
        }
    }
}
