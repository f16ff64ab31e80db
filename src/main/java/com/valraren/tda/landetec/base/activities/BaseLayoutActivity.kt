/*
 * Base for AppCompat activities that applies the locale wrap and then the ViewPump wrap to the
 * base context, forces portrait on any device not detected as an emulator, inflates the subclass's
 * layoutRes in onCreate, and resumes Glide requests in onResume and pauses them in onStop.
 * Subclasses supply only layoutRes, and onStop is final, so the Glide pause cannot be overridden.
 */
package com.valraren.tda.landetec.base.activities

import android.annotation.SuppressLint
import android.content.Context
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.valraren.tda.core.ConfigHolder
import com.valraren.utils.DeviceInfoProvider

/**
 * Base activity that uses [layoutRes] as its content view.
 *
 */
abstract class BaseLayoutActivity : AppCompatActivity() {

    private val deviceHelper = DeviceInfoProvider.getDeviceInfo()

    /**
     * The locale wrap happens first, and ViewPumpContextWrapper.wrap receives the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapContext = ConfigHolder.instance.localeConfig.wrapContext(newBase)
        val viewPumpContext: Context = ViewPumpContextWrapper.wrap(wrapContext)
        super.attachBaseContext(viewPumpContext)
    }

    /**
     * @return R.layout.name
     */
    abstract val layoutRes: Int

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On an emulator the orientation declared for the activity is kept; otherwise portrait is
        // forced before the layout is set.
        if (deviceHelper.isEmulator(this)) {
            // do nothing
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(layoutRes)
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    final override fun onStop() {
        Glide.with(this).pauseRequests()
        super.onStop()
    }
}
