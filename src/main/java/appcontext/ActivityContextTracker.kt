/*
 * Keeps a WeakReference to the most recently created, started or resumed activity, using Android's
 * activity lifecycle callbacks, and serves it through ContextProvider. When no activity is held,
 * it falls back to the application context. The weak reference means the tracker never keeps an
 * activity alive. The callbacks fire only once the tracker is registered with the Application.
 * Pause, stop and save-state leave the held reference as it is.
 */
package appcontext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityContextTracker(
    private val appContext: Context
) : Application.ActivityLifecycleCallbacks, ContextProvider{

    private var activityRef = WeakReference<Activity>(null)

    override fun getContext(): Context {
        return activityRef.get() ?: appContext
    }

    override fun getActivity(): Activity? {
        return activityRef.get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when the activity being destroyed is the one held, so
        // destroying an older activity after a newer one has resumed keeps the newer one.
        if (activity == activityRef.get()) {
            activityRef = WeakReference(null)
        }
    }
}
