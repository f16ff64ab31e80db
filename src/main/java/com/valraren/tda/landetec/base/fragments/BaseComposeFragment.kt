package com.valraren.tda.landetec.base.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticsTrackerFactory
import com.valraren.tda.analytics.ScreenAnalyticsTracker
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.utils.hideKeyboard
import com.valraren.tda.components.excursions.fragments.ExcursionConfigurationFragment
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfo
import com.valraren.utils.DeviceInfoProvider
import app.di4.AuthModule

/**
 * Base fragment which should be extended for compose fragments
 *
 */
abstract class BaseComposeFragment : Fragment() {

    /**
     *
     * An instance of [DeviceInfoProvider]
     */
    private val utils: Lazy<DeviceInfo> =
        lazy {
            DeviceInfoProvider.getDeviceInfo()
        }

    /**
     * An instance of [StringProvider] can be used to fetch string resources from strings.xml
     */
    val stringProvider: StringProvider by lazy { ResourceHolder.getStringProvider() }

    @JvmName("stringProviderOf")
    fun getStringProvider(): StringProvider = stringProvider
    /**
     * An instance of [PermissionHelper] for Permissions requests
     */
    internal val permissionsManager: Lazy<PermissionHelper> =
        lazy { PermissionHelper(AuthModule.providePreferenceStore()) }

    /**
     * An instance of [ScreenAnalyticsTracker] responsible to track app screens
     */
    private val analytics: ScreenAnalyticsTracker by lazy {
        AnalyticsTrackerFactory.instance.createScreenTracker()
    }

    val stringResolver: (Int) -> String = { resId ->
        stringProvider.getString(resId)
    }

    /**
     * Defines content, will be displayed on screen
     */
    open fun getContent(): @Composable () -> Unit = uiScreen

    /**
     * The screen's composable; getContent returns it unless overridden. Empty by default.
     */
    open val uiScreen: @Composable () -> Unit = {}

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // The view is built in code, not inflated; getContent is called inside setContent so its
        // composable runs under ProvideWindowInsets with inset animations enabled.
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
                    FragmentThemeWrapper(this@BaseComposeFragment)()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().supportFragmentManager.fragments.let {
            // Only the top fragment in the activity's fragment manager counts as visible, so a
            // fragment resumed beneath another gets neither onBecomeVisible nor screen tracking.
            if (it.last() == this) {
                onBecomeVisible()
                analytics.trackScreen(getScreenName())
            }
        }
        (activity as? NavigationHost)?.let {
            // The bottom bar is shown only when back navigation is allowed, so
            // ExcursionConfigurationFragment hides it.
            it.setBottomBarVisible(isBackNavigationAllowed())
        }
    }

    /**
     * Returns null by default; subclasses override it to give the name passed to screen tracking.
     */
    open fun getScreenName(): String? = null

    /**
     * The fragment became visible, i.e. it was resumed as the last fragment
     * of the activity's fragment manager
     */
    abstract fun onBecomeVisible()

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // While the fragment has no activity the status bar colour is left unchanged.
        activity?.let { it.setStatusBarColor2(getStatusBarColor()) }
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                // The back key is consumed and routed through navigateBack; every other key
                // returns false and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    navigateBack()
                    return true
                }
                return false
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Get the status bar color
     */
    @ColorRes
    open fun getStatusBarColor(): Int = R.color.brand_primary_dark

    /**
     * Hide the virtual keyboard.
     */
    fun hideKeyboard() {
        val view = (activity as FragmentActivity).window.decorView.rootView
        view.hideKeyboard()
    }

    fun navigateBack() {
        (activity as? NavigationCallback)?.onNavigated()
    }

    open fun isBackNavigationAllowed(): Boolean {
        return when (this) {
            is ExcursionConfigurationFragment -> {
                false
            }
            else -> true
        }
    }

    /**
     * Helper to preserve Dialog Fragment State in case of configuration changes
     */
    fun showDialog(fragment: DialogFragment) {
        // The tag is the class's simple name, so two dialogs of the same class share one tag.
        fragment.show(parentFragmentManager, fragment.javaClass.simpleName)
    }
}
