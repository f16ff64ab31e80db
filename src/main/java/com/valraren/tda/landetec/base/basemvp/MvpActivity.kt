/*
 * Base for MVP activities. attachBaseContext applies the locale wrap and then the ViewPump wrap.
 * onCreate creates the presenter, forces portrait unless running on an emulator, sets layoutRes
 * and hands this activity to the presenter as its view. onDestroy disposes the presenter and
 * clears its view. Glide requests resume in onResume and pause in onStop. Every lifecycle override
 * except onCreate is final, so subclasses customize through onCreate and layoutRes.
 */
package com.valraren.tda.landetec.base.basemvp

import android.content.Context
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.valraren.tda.landetec.base.activities.ActivityContract2
import com.valraren.tda.landetec.base.activities.BaseActivityPresenter
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.Lifecycle2
import com.valraren.utils.DeviceInfoProvider

/**
 * Base MVP activity that binds itself to a presenter.
 *
 */
abstract class MvpActivity<T : BaseMvpPresenter<V>, V : ActivityContract2> : AppCompatActivity(),
    Lifecycle2, ActivityContract2 {

    private val deviceHelper = DeviceInfoProvider.getDeviceInfo()

    lateinit var activityPresenter: T

    override fun attachBaseContext(newBase: Context) {
        val localeConfig = ConfigHolder.instance.localeConfig.wrapContext(newBase)
        val viewPumpContext = ViewPumpContextWrapper.wrap(localeConfig)
        super.attachBaseContext(viewPumpContext)
    }

    /**
     * @return R.layout.name
     */
    @get:LayoutRes
    abstract val layoutRes: Int

    public override fun onCreate(savedInstanceState: Bundle?) {
        // activityPresenter is lateinit, so any read before this assignment throws
        // UninitializedPropertyAccessException. Assigning it before super.onCreate makes it
        // available during the rest of creation.
        activityPresenter = BaseActivityPresenter() as T
        super.onCreate(savedInstanceState)
        if (deviceHelper.isEmulator(this)) {
            // do nothing
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(layoutRes)
        activityPresenter.view = this as V
        deviceHelper.isEmulator(this)
    }

    final override fun onStart() {
        super.onStart()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The presenter is disposed while it still holds the view, and the view reference is
        // dropped afterwards.
        activityPresenter.dispose()
        activityPresenter.view = null
    }

    final override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    final override fun onStop() {
        Glide.with(this).pauseRequests()
        super.onStop()
    }
}
