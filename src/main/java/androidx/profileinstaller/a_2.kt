/*
 * Runs one of five unrelated actions behind a single Runnable, chosen by a when on a. Each branch
 * casts c and d to the types it needs, and b serves as its integer argument. If the arguments do
 * not match the branch, the cast throws a ClassCastException when run is called. Nothing happens
 * at construction, so the chosen action runs only when run is invoked.
 */
package androidx.profileinstaller

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.weather.holders.WeatherViewHolder
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.s_2
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs one of several deferred tasks, chosen by [a], on [c] and [d] with the integer argument [b].
 */
class a_2(val c: Any, val d: Any, val b: Int, val a: Int) : Runnable {

    /**
     * Takes the integer before the second object and passes them on as (c, d, b, a).
     */
    constructor(c: Any, b: Int, d: Any, a: Int) : this(c, d, b, a)

    override fun run() {
        when (a) {
            0 -> DeviceProfileWriter.a(c as DeviceProfileWriter, b, d)
            1 -> {
                val dispatcher = c as DrmSessionEventListener.EventDispatcher
                val listener = d as DrmSessionEventListener
                listener.onDrmSessionAcquired(dispatcher.a, dispatcher.b)
                // The two-argument overload is called before the overload that also takes b.
                listener.onDrmSessionAcquired(dispatcher.a, dispatcher.b, b)
            }
            2 -> s_2.a(
                c as CopyOnWriteArraySet<*>,
                b,
                d as s_2.a_2,
            )
            3 -> {
                val view = c as View
                val parent = d as View
                val rect = Rect()
                view.getHitRect(rect)
                // The hit rectangle grows by b on every side, for example b = 10 turns (0, 0, 100,
                // 50) into (-10, -10, 110, 60), so touches near the view also reach it.
                val delta = b
                rect.top -= delta
                rect.bottom += delta
                rect.left -= delta
                rect.right += delta
                // Assigning touchDelegate replaces any delegate the parent already had.
                parent.touchDelegate = TouchDelegate(rect, view)
            }
            else -> {
                val listener = c as BaseViewHolder.Listener
                val locations = d as List<TodayWeatherViewModel?>
                val listenerHolder = listener as WeatherViewHolder.WeatherListener
                // b must be a valid index and the element must be non-null, otherwise this throws
                // IndexOutOfBoundsException or NullPointerException.
                listenerHolder.onLocationClick(locations[b]!!)
            }
        }
    }
}
