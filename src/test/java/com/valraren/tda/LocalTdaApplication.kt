package com.valraren.tda

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import app.appset.AppSetIdHolder
import app.appset.AppSetIdRepository
import com.braze.Braze
import com.braze.IBrazeEndpointProvider
import com.valraren.tda.stub.backend.BackendServer
import org.robolectric.Shadows.shadowOf

/**
 * The app as the tests and the start command run it: its environment setting points at the local slot
 * (4, http://localhost:9999, where the stand-in backend listens) before the start-up reads it, and it
 * holds the network permissions that Android grants at install. The marketing SDK's requests go to the
 * stand-in's /braze paths on the same port, the translation SDK's (its SydalioHost setting) to /sydalio, and
 * the video player's Playback API lookups to /brightcove.
 * The stand-in listens before the app starts, as a server does before a device's app (the translation SDK
 * asks it for its strings as the app starts); a test's own start of it gets the same one.
 */
class LocalTdaApplication : TdaApplication() {
    private val disappearingField = ViewGroup::class.java.getDeclaredField("mDisappearingChildren").apply { isAccessible = true }
    private val transitioningField = ViewGroup::class.java.getDeclaredField("mTransitioningViews").apply { isAccessible = true }
    private val finishAnimatingView = ViewGroup::class.java.getDeclaredMethod("finishAnimatingView", View::class.java, Animation::class.java)
        .apply { isAccessible = true }

    override fun onCreate() {
        if (runCatching { instance }.isSuccess) freshProcessState()
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("current_api_environment", 4).commit()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Its process is named after the package, as Android names it (WorkManager runs work only in that process).
        applicationInfo.processName = packageName
        Braze.setEndpointProvider(object : IBrazeEndpointProvider {
            override fun getApiEndpoint(brazeEndpoint: Uri): Uri = brazeEndpoint.buildUpon().scheme("http")
                .encodedAuthority("localhost:9999").encodedPath("/braze" + brazeEndpoint.encodedPath).build()
        })
        com.brightcove.player.edge.Catalog.baseUrl = "http://localhost:9999/brightcove/playback/v1"
        BackendServer.start(9999)
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!
            .apply { metaData = (metaData ?: Bundle()).apply { putString("SydalioHost", "http://localhost:9999/sydalio") } }
        super.onCreate()
        // The multi-country locale manager, built once a process, saves to this start's locale store, as in a process of its own.
        app.viewmodel2.OneAppViewModelFactory.countryLocaleManager.javaClass.getDeclaredField("localeStore").apply { isAccessible = true }
            .set(app.viewmodel2.OneAppViewModelFactory.countryLocaleManager, com.valraren.tda.core.ConfigHolder.localeConfig)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                val decor = activity.window.decorView
                val frame = object : Runnable {
                    override fun run() { if (releaseEndedDisappearing(decor)) { decor.removeCallbacks(this); decor.postOnAnimation(this) } }
                }
                decor.viewTreeObserver.addOnPreDrawListener { frame.run(); true }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Robolectric's simulated view animation (ShadowView's AnimationRunner) ends a view's Animation with View.clearAnimation(),
     * which never tells the parent: a view removed while it animated stayed in its parent's disappearing children, drawn over
     * every later screen. On a device, each drawn frame of the animation asks for the next, and the one that ends it releases
     * the view (ViewGroup.finishAnimatingView); here each pre-draw, then each frame while such an animation runs, releases those
     * whose animation has ended (views in a transition that their owner ends are left to it). True while one still runs.
     */
    private fun releaseEndedDisappearing(view: View): Boolean {
        if (view !is ViewGroup) return false
        var running = false
        (disappearingField.get(view) as List<View>?)?.toList()?.forEach { child ->
            val animation = child.animation
            if (animation != null && !animation.hasEnded()) running = true
            else if ((transitioningField.get(view) as List<View>?)?.contains(child) != true) finishAnimatingView.invoke(view, child, animation)
        }
        for (i in 0 until view.childCount) running = releaseEndedDisappearing(view.getChildAt(i)) || running
        return running
    }

    /**
     * Robolectric keeps statics from test to test, each with a new app and its clock started again, as a new process has them:
     * the app set id the last test's start got is dropped, so the next start's launch decision runs once (with the stale one
     * too, it showed the fresh-install onboarding twice); and the main thread's animation clock forgets the last test's time
     * (later, its last reported time held every animation still, so the onboarding's pager never settled on its next page).
     */
    private fun freshProcessState() {
        AppSetIdRepository::class.java.getDeclaredField("_liveData").apply { isAccessible = true }.set(AppSetIdHolder.repository, MutableLiveData<String>())
        val clock = (AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }.get(null) as ThreadLocal<*>).get()!!
        clock.javaClass.getDeclaredField("lastReportedTimeMillis").apply { isAccessible = true }.setLong(clock, 0)
    }
}
