package com.valraren.tda.landetec.base.activities

import android.annotation.SuppressLint
import android.content.Context
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.signature.activity.SignatureActivity
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.utils.DeviceInfoProvider

/**
 * Base class for activities using Composable content
 * - Wraps the content in the app theme.
 * - Implement `getContent()` for contents.
 */
abstract class BaseComposeActivity : ComponentActivity() {

    private val deviceHelper = DeviceInfoProvider.getDeviceInfo()
    internal val stringProvider: StringProvider by lazy { ResourceHolder.getStringProvider() }

    /**
     * Locale wrapping runs first, so ViewPumpContextWrapper.wrap receives the already wrapped context, and its result
     * becomes this activity's base context.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapContext = ConfigHolder.instance.localeConfig.wrapContext(newBase)
        val viewPumpContext: Context = ViewPumpContextWrapper.wrap(wrapContext)
        super.attachBaseContext(viewPumpContext)
    }

    abstract fun getContent(): @Composable () -> Unit

    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every device except emulators, and never in SignatureActivity,
        // which keeps the orientation the system chooses.
        if (deviceHelper.isEmulator(this) || this is SignatureActivity){
            // do nothing
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Each screen is rendered inside TuiTheme.ProvideTuiTheme. getContent() returns the
        // composable, and the second call invokes it.
        setContent {
            TuiTheme.ProvideTuiTheme {
                getContent()()
            }
        }
    }

}
