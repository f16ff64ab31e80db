/*
 * Hides a view with GONE when an animation ends, then passes the end event to an optional next
 * listener.
 */
package app.fade

import android.animation.Animator
import android.view.View

class HideOnEndListener(
    private val view: View,
    private val nextListener: FadeListener?
) : FadeListener() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        nextListener?.onAnimationEnd(animation)
    }
}
