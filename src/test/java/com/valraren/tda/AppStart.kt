package com.valraren.tda

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valraren.tda.activities.LauncherActivity
import com.valraren.tda.components.onboarding.OnBoardingDialogFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way Android does: LauncherActivity first, then every activity the app starts in
 * turn (its VIEW links resolved through the manifest), until none is started any more. The start-up work
 * of TdaApplication runs on background threads, so the main looper is idled while it is waited for.
 * Frames are drawn as the clock moves on, 16 ms a round, so an endless animation can't keep a round going.
 */
object AppStart {

    /**
     * A fresh install shows its onboarding over the launcher first; unless [stopAtOnBoarding], it is paged
     * through as a user does (each page's button), so the app goes on to its first screen.
     */
    @JvmOverloads
    fun start(link: String? = null, timeoutMillis: Long = 60_000, stopAtOnBoarding: Boolean = false): Activity {
        val app = TdaApplication.instance
        val end = System.currentTimeMillis() + timeoutMillis
        ShadowChoreographer.setPaused(true)
        // The start-up work runs on background threads while the launcher's splash shows; the
        // launcher is started once it is done, as its view model reads what it sets up.
        while (app.stateRelay.value != true && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var linkSent = link == null
        // The screen is taken as settled after 40 rounds in a row in which nothing was started.
        var quietRounds = 0
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                activity = open(next)
                quietRounds = 0
                continue
            }
            if (!linkSent && activity !is LauncherActivity) {
                linkSent = true
                activity = open(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)))
                quietRounds = 0
                continue
            }
            if (activity is LauncherActivity) {
                val onBoarding = activity.supportFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>().firstOrNull()
                if (onBoarding != null && stopAtOnBoarding && ++quietRounds >= 40) break
                if (onBoarding != null && !stopAtOnBoarding) onBoarding.childFragmentManager.fragments.firstOrNull { it.isResumed }
                    ?.view?.findViewById<View>(R.id.page_action_btn)?.performClick()
            }
            if (activity !is LauncherActivity && ++quietRounds >= 40) break
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun open(intent: Intent): Activity {
        val app = TdaApplication.instance
        val target = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity of the app takes $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(target) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The fragments showing in [activity], nested ones included. */
    fun fragments(activity: Activity): List<Fragment> {
        fun walk(list: List<Fragment>): List<Fragment> =
            list.filter { it.isVisible }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments) } ?: emptyList()
    }

    /** The texts on screen, in the order of the view tree. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
