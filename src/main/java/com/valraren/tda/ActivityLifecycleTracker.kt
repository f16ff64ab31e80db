/*
 * Counts resumed activities in the application's startCount, adding one on each resume and
 * removing one on each pause. Each resume and pause is also passed to Adjust and to Adobe
 * lifecycle collection. Creating any activity sets the Adobe context to the application context,
 * and the other callbacks do nothing.
 */
package com.valraren.tda

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adobe.mobile.Config

class ActivityLifecycleTracker(
    val application: TdaApplication,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        Config.setContext(application.applicationContext)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) {
        application.startCount += 1
        Adjust.onResume()
        Config.collectLifecycleData()
    }

    override fun onActivityPaused(activity: Activity) {
        application.startCount -= 1
        Adjust.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
